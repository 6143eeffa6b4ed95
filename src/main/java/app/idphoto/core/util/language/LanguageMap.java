package app.idphoto.core.util.language;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The languages the translators offer, keyed by the codes both translators take (Baidu's codes,
 * which TencentTranslator.languageCodes maps): languages and names give each code's display name
 * (one map), targets the codes each source can be translated into, the first being the default.
 */
public class LanguageMap {
    public static final Map<String, String> languages = new LinkedHashMap<>();
    public static final Map<String, String> names = languages;
    public static final Map<String, ArrayList<String>> targets = new LinkedHashMap<>();

    static {
        add("zh", "中文", "en", "jp", "kor", "fra", "spa", "it", "de", "ru", "pt", "vie", "th", "cht");
        add("en", "英语", "zh", "jp", "kor", "fra", "spa", "it", "de", "ru", "pt", "vie", "th", "cht");
        add("jp", "日语", "zh", "en", "kor", "cht");
        add("kor", "韩语", "zh", "en", "jp", "cht");
        add("fra", "法语", "zh", "en", "spa", "it", "de", "ru", "pt");
        add("spa", "西班牙语", "zh", "en", "fra", "it", "de", "ru", "pt");
        add("it", "意大利语", "zh", "en", "fra", "spa", "de", "ru", "pt");
        add("de", "德语", "zh", "en", "fra", "spa", "it", "ru", "pt");
        add("ru", "俄语", "zh", "en", "fra", "spa", "it", "de", "pt");
        add("pt", "葡萄牙语", "zh", "en", "fra", "spa", "it", "de", "ru");
        add("vie", "越南语", "zh", "en");
        add("th", "泰语", "zh", "en");
        add("cht", "繁体中文", "zh", "en", "jp", "kor");
    }

    private static void add(String code, String name, String... to) {
        languages.put(code, name);
        targets.put(code, new ArrayList<>(Arrays.asList(to)));
    }
}
