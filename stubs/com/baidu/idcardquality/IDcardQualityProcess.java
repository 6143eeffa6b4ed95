// Stand-in for the Baidu OCR ID-card quality module's IDcardQualityProcess (com.baidu.idcardquality, not
// served), with the obfuscated member names the code calls: a() (getInstance) and c() (releaseModel). No model
// is ever loaded here, so the release does nothing.
package com.baidu.idcardquality;

public class IDcardQualityProcess {
    private static final IDcardQualityProcess INSTANCE = new IDcardQualityProcess();

    public static IDcardQualityProcess a() {
        return INSTANCE;
    }

    public void c() {
    }
}
