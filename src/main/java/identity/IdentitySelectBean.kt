package identity

/**
 * 身份标签选择样式
 * @property selectTextColor String
 * @property unselectTextColor String
 * @property selectBgColor String
 * @property unselectBgColor String
 */
data class IdentitySelectBean(
    var selectTextColor: String="#FF9C00",
    var unselectTextColor: String="#333333",
    var selectBgColor: String="#20FFEBCC",
    var unselectBgColor: String="#20F5F5F5",
)
