// Stand-in for the Baidu OCR ID-card quality module's IDcardQualityProcess (not served), with the
// members the code calls: getInstance() and releaseModel(). No model is ever loaded here, so the
// release does nothing.
package com.baidu.idcardquality;

public class IDcardQualityProcess {
    private static final IDcardQualityProcess INSTANCE = new IDcardQualityProcess();

    public static IDcardQualityProcess getInstance() {
        return INSTANCE;
    }

    public void releaseModel() {
    }
}
