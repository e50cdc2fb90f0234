package html

/**
 * 富文本内容中的链接处理。
 */
object HtmlUtils {

    private val bareWww = Regex("""(?<![/\w.])www\.""")

    /**
     * 给没有协议头的 www. 链接补上 http://，如 "见 www.a.com" 得 "见 http://www.a.com"；
     * 已带协议的链接不变。null 视为空字符串。
     */
    fun convertTextFullHttp(text: String?): String = bareWww.replace(text.orEmpty(), "http://www.")
}
