// Stand-in for the Baidu OCR SDK's ID-card quality module (com.baidu.idcardquality.IDcardQualityProcess):
// the app only releases its native model (a = getInstance, c = releaseModel); with no model loaded
// there is nothing to release.
package com.baidu.idcardquality;

public class IDcardQualityProcess {
    private static final IDcardQualityProcess INSTANCE = new IDcardQualityProcess();

    public static IDcardQualityProcess a() {
        return INSTANCE;
    }

    public void c() {
    }
}
