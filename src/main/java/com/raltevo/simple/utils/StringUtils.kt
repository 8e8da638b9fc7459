package com.raltevo.simple.utils

import java.util.regex.Pattern

object StringUtils {
    /**
     * A web address in typed text, with or without scheme: "https://a.com/x", "www.a.com".
     */
    @JvmField
    val URL_PATTERN: Pattern = Pattern.compile(
        "((https?|ftp)://|www\\.)[\\w-]+(\\.[\\w-]+)+([\\w.,@?^=%&:/~+#-]*[\\w@?^=%&/~+#-])?",
        Pattern.CASE_INSENSITIVE
    )
}
