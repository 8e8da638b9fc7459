package app.sub

import java.math.BigDecimal

/**
 * Prices come in cents; shown in yuan without trailing zeros (1990 -> "19.9", 1800 -> "18").
 */
object PriceFormatUtil {

    fun changeF2Y(cents: String): String = runCatching {
        BigDecimal(cents).divide(BigDecimal(100)).stripTrailingZeros().toPlainString()
    }.getOrDefault(cents)

    fun format(cents: String): String = changeF2Y(cents)
}
