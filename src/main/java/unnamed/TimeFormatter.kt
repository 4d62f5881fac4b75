package unnamed

object TimeFormatter {
    // A duration in ms as HH:mm:ss; a negative one shows as 00:00:00.
    fun format(ms: Long): String {
        val s = (ms / 1000).coerceAtLeast(0)
        return "%02d:%02d:%02d".format(s / 3600, s % 3600 / 60, s % 60)
    }
}
