package com.mn.idphoto.stub;

import java.util.Arrays;
import java.util.List;

/**
 * The stand-in translation of the translate endpoints: a small word table (codes zh, en, ja, ko,
 * fr, es, de): each table word of the source language found in the text (the longest first; Latin
 * words whole) becomes the target language's word; any other Latin word, or other letter, passes
 * through marked as [word]; spaces and punctuation stay as they are.
 */
class WordTable {

    static final List<String> LANGUAGES = Arrays.asList("zh", "en", "ja", "ko", "fr", "es", "de");

    private static final String[][] WORDS = {
            {"你好", "hello", "こんにちは", "안녕하세요", "bonjour", "hola", "hallo"},
            {"世界", "world", "世界", "세계", "monde", "mundo", "Welt"},
            {"谢谢", "thank you", "ありがとう", "감사합니다", "merci", "gracias", "danke"},
            {"苹果", "apple", "りんご", "사과", "pomme", "manzana", "Apfel"},
            {"书", "book", "本", "책", "livre", "libro", "Buch"},
            {"猫", "cat", "猫", "고양이", "chat", "gato", "Katze"},
            {"照片", "photo", "写真", "사진", "image", "foto", "Foto"},
            {"翻译", "translate", "翻訳", "번역", "traduire", "traducir", "übersetzen"},
    };

    static String translate(String text, String from, String to) {
        int src = LANGUAGES.indexOf(from);
        int dst = LANGUAGES.indexOf(to);
        boolean spaced = !to.startsWith("zh") && !to.equals("ja");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            if (!Character.isLetter(text.charAt(i))) {
                out.append(text.charAt(i++));
                continue;
            }
            String word = null;
            int end = i;
            for (String[] row : src < 0 || dst < 0 ? new String[0][] : WORDS) {
                int e = i + row[src].length();
                if (e > end && text.regionMatches(true, i, row[src], 0, row[src].length()) && !(latin(text, e - 1) && latin(text, e))) {
                    word = row[dst];
                    end = e;
                }
            }
            if (word == null) {
                end = i + 1;
                while (latin(text, i) && latin(text, end)) end++;
                word = "[" + text.substring(i, end) + "]";
            }
            char last = out.length() > 0 ? out.charAt(out.length() - 1) : ' ';
            if (spaced && (Character.isLetterOrDigit(last) || last == ']')) out.append(' ');
            out.append(word);
            i = end;
        }
        return out.toString();
    }

    /** A Latin-script letter: such words end only where the letters do. */
    private static boolean latin(String text, int i) {
        return i < text.length() && Character.isLetter(text.charAt(i))
                && Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.LATIN;
    }
}
