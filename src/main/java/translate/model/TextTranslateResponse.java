package translate.model;

import c.q.a.b_2;

/**
 * Declares no fields or methods beyond what it inherits.
 */
public class TextTranslateResponse extends b_2 {
}
