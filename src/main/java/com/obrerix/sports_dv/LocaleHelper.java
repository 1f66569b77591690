/*
 * Classifies the current language as Chinese, Simplified Chinese or Traditional Chinese from the
 * first locale in a locale list. The general check reads the system resources, while the two
 * script checks read the given context's configuration through getPrimaryLocale.
 */
package com.obrerix.sports_dv;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleHelper {
    /**
     * 判断系统语言是否为中文
     */
    public static boolean isSystemLanguageChinese() {
        // Only the language code is compared, so zh with any region or none returns true;
        // app-level locale overrides are not seen here.
        return Resources.getSystem().getConfiguration()
                .getLocales().get(0)
                .getLanguage()
                .equals("zh");
    }

    /**
     * 判断语言是否为简体中文
     */
    public static boolean isSimplifiedChinese(Context context) {
        Locale locale = getPrimaryLocale(context);

        // zh_CN matches through the constant, and zh_SG through the country check; a zh locale
        // with no country returns false here and in isTraditionalChinese.
        return Locale.SIMPLIFIED_CHINESE.equals(locale) ||
                (locale.getLanguage().equals("zh") &&
                        (locale.getCountry().equals("CN") ||    // 中国大陆
                                locale.getCountry().equals("SG")));     // 新加坡

    }

    /**
     * 判断语言是否为正体中文
     */
    public static boolean isTraditionalChinese(Context context) {
        Locale locale = getPrimaryLocale(context);

        // Only the TW, HK and MO regions count, so zh_TW is true here and false in
        // isSimplifiedChinese.
        if (locale.getLanguage().equals("zh")) {
            String country = locale.getCountry();
            return country.equals("TW") ||    // 台湾
                    country.equals("HK") ||   // 香港
                    country.equals("MO");     // 澳门
        }
        return false;
    }

    /**
     * 获取主要语言（兼容多语言环境）
     */
    private static Locale getPrimaryLocale(Context context) {
        return context.getResources()
                .getConfiguration()
                .getLocales()
                .get(0);  // API 24+
    }
}
