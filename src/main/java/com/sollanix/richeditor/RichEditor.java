package com.sollanix.richeditor;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.utils.AutoSizeUtils;

import utils.ScaleUtils;
import app.math.BitmapUtils;
import app.util2.ScreenUtils;

public class RichEditor extends WebView {

    /**
     * Names matched by `onStateCallback` as substrings of the upper-cased state string the page
     * sends, so each name must match the page's token spelling once upper-cased.
     */
    public enum FormatType {
        BOLD, ITALIC, SUBSCRIPT, SUPERSCRIPT, STRIKETHROUGH, UNDERLINE, H1, H2, H3, H4, H5, H6,
        ORDEREDLIST, UNORDEREDLIST, JUSTIFYCENTER, JUSTIFYFULL, JUSTIFYLEFT, JUSTIFYRIGHT
    }

    public interface OnTextChangeListener {

        void onTextChanged(String text);
    }

    public interface OnImageClickListener {

        void onImageClicked(String url);
    }

    public interface OnImageLookAllListener {

        void onImageLookAll(int position, String url, List<String> urls);
    }

    /**
     * Receives the whole decoded, upper-cased state string together with every `FormatType` whose
     * name occurs in it.
     */
    public interface StyleChangeListener {

        void onStyleChanged(String decorations, List<FormatType> formats);
    }

    /**
     * Called after every page load. The flag is true only when the page that finished is the
     * editor asset.
     */
    public interface InitialLoadListener {

        void onLoadStateChanged(boolean isEditorReady);
    }

    public interface ImageHandlerListener {
        void onImageInsertRequested();
        void onImageSourceChanged(String imageDesc);
    }

    /**
     * URL prefixes the editor page navigates to in order to hand data back. The client matches
     * them at position 0 of the raw URL and strips them again in the callbacks.
     */
    private static final String RE_CALLBACK = "re-callback://";
    private static final String RE_STATE = "re-state://";
    private static final String EDITOR_ASSET_PATH = "file:///android_asset/editor.html";
    /**
     * Matches a double quote, then `htt` with an optional `p`, then the shortest run up to a
     * closing quote, `>` or whitespace. `findImageUrls` trims the first and last character of the
     * match.
     */
    private static final String URL_HTTP_PREFIX = "\"http?(.*?)(\"|>|\\s+)";
    /**
     * Uses `%%` so that `String.format` emits a literal `100%`. The single `%s` receives
     * `imagePlaceholder` as the input's placeholder text.
     */
    private static final String INPUT_PLACEHOLDER = "<input type=\"text\" placeholder=\"%s\" maxlength=\"20\" style=\"border:none;outline:none;margin-top:15px;margin-bottom:15px;text-align:center;width:100%%;font-size:12px;color:#CCCCCC\"/><span align=\"center\" style=\"border:none;outline:none;text-align:center;width:100%%;font-size:12px;color:#CCCCCC\" contenteditable=\"true\"></span>";
    /**
     * The first `%s` is the generated wrapper id that `replaceImage` and `findDivHtml` look up.
     * The second is the image tag followed by the input markup.
     */
    private static final String IMAGE_HTML_TEMPLATE = "<br/><div><div id=\"%s\" contenteditable=\"false\">%s</div><br/></div>";
    private static final String VIDEO_HTML_TEMPLATE = "<br/>%s<br/><br/>";
    /**
     * Matches the opening div with the given id, then lazily any characters or newlines up to the
     * first `</div>`. Only the first closing tag ends the match.
     */
    private static final String DIV_PATTERN_TEMPLATE = "<div id=\"%s\"(?:(?!<\\/div>).|\\n)*?<\\/div>";
    /**
     * The `controlslist` tokens ask the browser to leave download, fullscreen, remote playback and
     * playback-rate options out of the native video controls.
     */
    private static final String VIDEO_ATTRIBUTES = " controls controlslist=\"nodownload nofullscreen noremoteplayback noplaybackrate\"";

    public EditorWebViewClient createWebViewClient() {
        return new EditorWebViewClient();
    }

    public class EditorWebViewClient extends WebViewClient {
        /**
         * Fires for every finished load. Landing anywhere other than the editor asset sets
         * `isPageLoaded` to false, so later `runScript` calls wait again.
         */
        public void onPageFinished(WebView view, String url) {
            isPageLoaded = url.equalsIgnoreCase(EDITOR_ASSET_PATH);
            if (initialLoadListener != null) {
                initialLoadListener.onLoadStateChanged(isPageLoaded);
            }
        }

        /**
         * Used from API 21 on. The raw URL is tested for the prefix while the decoded form goes to
         * the callback, so the page can percent-encode its payload.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String urlString = request.getUrl().toString();
            String decoded = Uri.decode(urlString);
            if (TextUtils.indexOf(urlString, RE_CALLBACK) == 0) {
                onHtmlCallback(decoded);
                return true;
            }
            if (TextUtils.indexOf(urlString, RE_STATE) == 0) {
                onStateCallback(decoded);
                return true;
            }
            // Any other link is handed to the system as an `ACTION_VIEW` intent. Exceptions from
            // `startActivity`, such as no matching app, are caught and only printed.
            try {
                Uri uri = Uri.parse(urlString);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns true in every branch, so the WebView itself never navigates away from the
            // editor page.
            return true;
        }

        /**
         * Older-API twin of the request overload, with the same prefix routing and intent
         * fallback.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String decoded = Uri.decode(url);
            if (TextUtils.indexOf(url, RE_CALLBACK) == 0) {
                onHtmlCallback(decoded);
                return true;
            }
            if (TextUtils.indexOf(url, RE_STATE) == 0) {
                onStateCallback(decoded);
                return true;
            }
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        /**
         * Any certificate error cancels that load instead of proceeding.
         */
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }

    /**
     * Size in sp. `onMeasure` turns it into a `vw` value on each measure pass, so changes take
     * effect at the next measure.
     */
    public float fontSize = 15f;
    /**
     * Java-side copy of the editor markup. `setHtml`, `onHtmlCallback`, `getHtml` and
     * `replaceImage` write it.
     */
    public String htmlContent;
    public boolean isPageLoaded = false;
    public String imagePlaceholder;
    public OnTextChangeListener textChangeListener;
    public InitialLoadListener initialLoadListener;
    public ImageHandlerListener imageHandlerListener;
    /**
     * Sent with the asset request in `loadEditorPage`. During construction the map is still empty,
     * so headers added later only apply to later reloads.
     */
    public Map<String, String> extraHeaders = new HashMap();
    public StyleChangeListener styleChangeListener;
    /**
     * Start point for `animateScrollTo`. Only that animation updates it.
     */
    public int scrollPosition;
    /**
     * These touch fields are static and so shared by every `RichEditor`. Each `ACTION_DOWN` in any
     * instance resets them.
     */
    public static long touchDownTime;
    public static float lastTouchX;
    public static float lastTouchY;
    public static float totalMoveX;
    public static float totalMoveY;
    /**
     * Static, so one value serves all instances. It is only stored and returned here.
     */
    public static String mediaBaseUrl;
    public OnImageClickListener imageClickListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
        // Gravity is read only when inflated from XML. The scripts it sends are held by
        // `runScript`, because the page has only just begun loading.
        if (attrs != null) {
            applyGravity(context, attrs);
        }
    }

    /**
     * Reads `android:gravity` with -1 as the default, which matches no case. Only single exact
     * values match. For example, `center` (17) sets both middle vertical and centred text, while a
     * combination such as `top|left` (51) changes nothing.
     */
    public final void applyGravity(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.gravity});
        int gravity = ta.getInt(0, -1);
        switch (gravity) {
            case Gravity.TOP:
                runScript("javascript:RE.setVerticalAlign(\"top\")");
                break;
            case Gravity.CENTER_VERTICAL:
                runScript("javascript:RE.setVerticalAlign(\"middle\")");
                break;
            case Gravity.BOTTOM:
                runScript("javascript:RE.setVerticalAlign(\"bottom\")");
                break;
            case Gravity.RIGHT:
                runScript("javascript:RE.setTextAlign(\"right\")");
                break;
            case Gravity.LEFT:
                runScript("javascript:RE.setTextAlign(\"left\")");
                break;
            case Gravity.CENTER:
                runScript("javascript:RE.setVerticalAlign(\"middle\")");
                runScript("javascript:RE.setTextAlign(\"center\")");
                break;
            case Gravity.CENTER_HORIZONTAL:
                runScript("javascript:RE.setTextAlign(\"center\")");
                break;
        }
        // Recycles the TypedArray after every branch, including the no-match case.
        ta.recycle();
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Mirrors the View's focus into the page, so the page caret follows Android focus changes.
        if (focused) {
            focusEditor();
        } else {
            blurEditor();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView(Context context) {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // The layout editor preview skips all WebView setup and never loads the page.
        if (!isInEditMode()) {
            getSettings().setJavaScriptEnabled(true);
            getSettings().setAllowUniversalAccessFromFileURLs(false);
            getSettings().setAllowFileAccess(true);
            getSettings().setAllowFileAccessFromFileURLs(false);
            getSettings().setAppCacheEnabled(true);
            getSettings().setAppCachePath(context.getCacheDir().getPath());
            getSettings().setDomStorageEnabled(true);
            // Cached resources are preferred over the network, even if stale.
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            setWebChromeClient(new WebChromeClient());
            setWebViewClient(createWebViewClient());
            loadEditorPage();
        }
    }

    public void loadEditorPage() {
        loadUrl(EDITOR_ASSET_PATH, extraHeaders);
    }

    // Scripts are retried every 100 ms until the editor page has finished loading.
    public void runScript(final String script) {
        // `isPageLoaded` is only set by `onPageFinished`, so every call made before then,
        // including those from the constructor, is re-posted on the UI thread.
        if (isPageLoaded) {
            executeScript(script);
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    runScript(script);
                }
            }, 100L);
        }
    }

    /**
     * Runs the script immediately and ignores its result. Callers needing readiness go through
     * `runScript` instead.
     */
    public final void executeScript(String script) {
        evaluateJavascript(script, null);
    }

    /**
     * Makes a value safe inside a single- or double-quoted JS string literal. Null becomes the
     * text `null`. For example, `It's` becomes `It\'s`, and a newline becomes `\n`. U+2028 and
     * U+2029 are escaped because they can end a line in JS source.
     */
    private static String escapeJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Converts sp to pixels, then to a percentage of the measured view width. For example, 45 px
     * on a 1080 px wide view gives 45 / 1080 × 100 ≈ 4.17vw. `onMeasure` calls it right after
     * measuring so the width is set.
     */
    private void setFontSize(float size) {
        float fontSize = AutoSizeUtils.sp2px(getContext(), size);
        float width = getMeasuredWidth();
        float sizeVw = fontSize / width * 100f;
        runScript("javascript:RE.setBaseFontSize('" + sizeVw + "vw');");
    }

    /**
     * Changes only whether the page accepts input, without showing or hiding the input element.
     * The tap handlers use this so the markup stays as it is.
     */
    private void setInputEnabledOnly(Boolean enabled) {
        runScript("javascript:RE.setInputEnabled(" + enabled + ")");
    }

    public final void onStateCallback(String result) {
        String decoded = result.replaceFirst(RE_STATE, "").toUpperCase(Locale.ENGLISH);
        List<FormatType> formats = new ArrayList<>();
        FormatType[] types = FormatType.values();
        for (FormatType type : types) {
            if (TextUtils.indexOf(decoded, type.name()) != -1) {
                formats.add(type);
            }
        }
        if (styleChangeListener != null) {
            styleChangeListener.onStyleChanged(decoded, formats);
        }
    }

    /**
     * This is how edits made in the page reach `htmlContent`. The stored text is the decoded URL
     * with the callback prefix removed.
     */
    public final void onHtmlCallback(String result) {
        htmlContent = result.replaceFirst(RE_CALLBACK, "");
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(htmlContent);
        }
    }

    /**
     * Masks off the alpha byte and pads to six hex digits. For example, 0xFF336699 gives
     * `#336699`, and a color with a zero red channel such as 0x0000FF gives `#0000FF`.
     */
    public final String toHexColor(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /**
     * Only stores the size. Nothing is sent until the next `onMeasure`.
     */
    public void setEditorFontSize(float size) {
        this.fontSize = size;
    }

    public void setEditorFontColor(int color) {
        runScript("javascript:RE.setBaseTextColor('" + toHexColor(color) + "');");
    }

    public void setEditorBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Overridden so the AutoSize density is converted each time the over-scroll mode is set. A
     * width-to-height ratio of at least 16:9 picks 375 (750 / 2) with the flag true. Otherwise it
     * uses 761 (1522 / 2) with the flag false.
     */
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
        if (!isInEditMode() && getContext() instanceof Activity) {
            boolean slender = ScreenUtils.INSTANCE.getAspectRatio(getContext()) >= 1.7777777777777777;
            AutoSize.autoConvertDensity((Activity) getContext(), slender ? 750f / 2 : 1522f / 2, slender);
        }
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        // Routes relative padding through `setPadding`, so both paths reach the page.
        setPadding(start, top, end, bottom);
    }

    /**
     * Applies the padding to the View and also to the page. Each value is passed through `dp2px`.
     * Horizontal values become a percentage of screen width (`vw`) and vertical ones of screen
     * height (`vh`). For example, 48 px on a 1080 px wide screen gives 48 / 1080 × 100 ≈ 4.44vw.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        float l = ScaleUtils.divide(AutoSizeUtils.dp2px(getContext(), left), metrics.widthPixels);
        float t = ScaleUtils.divide(AutoSizeUtils.dp2px(getContext(), top), metrics.heightPixels);
        float r = ScaleUtils.divide(AutoSizeUtils.dp2px(getContext(), right), metrics.widthPixels);
        float b = ScaleUtils.divide(AutoSizeUtils.dp2px(getContext(), bottom), metrics.heightPixels);

        l = l * 100f;
        t = t * 100f;
        r = r * 100f;
        b = b * 100f;
        Log.d("setPadding", "left: " + l + "top: " + t + "right: " + r + "bottom: " + b);
        runScript("javascript:RE.setPadding('" + l + "vw', '" + t + "vh', '" + r + "vw', '" + b + "vh');");
    }

    public void setPlaceholder(String placeholder) {
        runScript("javascript:RE.setPlaceholder('" + escapeJsString(placeholder) + "');");
    }

    /**
     * Sets both the page's input flag and the input element's visibility to the same value.
     */
    public void setInputEnabled(Boolean enabled) {
        setInputEnabledOnly(enabled);
        setInputDomVisible(enabled);
    }

    public void setInputDomVisible(Boolean visible) {
        runScript("javascript:RE.showInput(" + visible + ");");
    }

    /**
     * Null is treated as empty. The markup is form-encoded so quotes and newlines cannot break the
     * JS literal; for example, `<b>a b</b>` is sent as `%3Cb%3Ea+b%3C%2Fb%3E`. UTF-8 is always
     * available in Java, so the catch never runs. `htmlContent` is set at once, before the queued
     * script may have run.
     */
    public void setHtml(String contents) {
        if (contents == null) contents = "";
        try {
            runScript("javascript:RE.setHtml('" + URLEncoder.encode(contents, "UTF-8") + "');");
        } catch (UnsupportedEncodingException ignored) {}
        htmlContent = contents;
    }

    public void setHtmlWithInput(String contents, boolean enabled) {
        setHtml(contents);
        setInputEnabled(enabled);
    }

    public String getHtml() {
        if (htmlContent != null) {
            // Removes the image input markup built from the current `imagePlaceholder` and unwraps
            // list items wrapped in the fixed-style span. The result is written back into
            // `htmlContent`, so `getHtmlWithDesc` afterwards also returns the stripped text.
            htmlContent = htmlContent.
                    replace(getImageDesc(), "").
                    replaceAll("<li><span style=\"font-size: 14.3333px;\">", "<li>").
                    replaceAll("<li><span style=\"font-size: 14.3333px; display: block;\" contenteditable=\"false\">", "<li>").
                    replaceAll("</span></li>", "</li>");
        }
        return htmlContent;
    }

    public String getHtmlWithDesc() {
        return htmlContent;
    }

    /**
     * Returns `""` when only `<div>`, `</div>` and `<br>` tags remain. For example,
     * `<div><br></div>` gives `""`, while `<div>hi</div>` is returned unchanged.
     */
    public String getNonEmptyHtml() {
        if (htmlContent == null) return "";
        return htmlContent.replace("<div>", "").replace("</div>", "").replace("<br>", "").isEmpty() ? "" : htmlContent;
    }

    public void focusEditor() {
        runScript("javascript:RE.focus();");
    }

    public void blurEditor() {
        runScript("javascript:RE.blurFocus();");
    }

    public void undo() {
        runScript("javascript:RE.undo();");

    }

    public void redo() {
        runScript("javascript:RE.redo();");
    }

    public void setBold() {
        runScript("javascript:RE.setBold();");
    }

    public void setUnderline() {
        runScript("javascript:RE.setUnderline();");
    }

    /**
     * `prepareInsert` goes through `runScript` before the color call, and both are queued in the
     * same order, so it runs first.
     */
    public void setTextBackgroundColor(int color) {
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.setTextBackgroundColor('" + toHexColor(color) + "');");
    }

    public void setTextColor(int color) {
        runScript("javascript:RE.prepareInsert();");
        runScript("javascript:RE.setTextColor('" + toHexColor(color) + "');");
    }

    /**
     * The URL is escaped for the JS literal and placed inside a CSS `url(...)` without further
     * quoting.
     */
    public void setBackground(String url) {
        runScript("javascript:RE.setBackgroundImage('url(" + escapeJsString(url) + ")');");
    }

    /**
     * Does not call super, so the image becomes the page background rather than the View
     * background. The bitmap is recycled once its Base64 text has been made.
     */
    @Override
    public void setBackground(Drawable drawable) {
        Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
        String base64 = BitmapUtils.toBase64(bitmap);
        bitmap.recycle();
        runScript("javascript:RE.setBackgroundImage('url(data:image/png;base64," + base64 + ")');");
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    /**
     * Same as the Drawable overload, but decodes the image from a resource id. The View's own
     * background is left unchanged.
     */
    @Override
    public void setBackgroundResource(int resId) {
        Bitmap bitmap = BitmapUtils.decodeResource(getContext(), resId);
        String base64 = BitmapUtils.toBase64(bitmap);
        bitmap.recycle();
        runScript("javascript:RE.setBackgroundImage('url(data:image/png;base64," + base64 + ")');");
    }

    /**
     * The wrapper id comes from `generateId` of the image URL, the same call `replaceImage` makes
     * with the old source. The description markup is read from `imagePlaceholder` rather than from
     * `imageDesc`, so that field must be set beforehand.
     */
    public String buildImageHtml(String imageUrl, String imageDesc) {
        String tag = BitmapUtils.generateId(imageUrl);
        String imgTag = "<img src=\"" + imageUrl + "\" alt=\"加载失败\" width=\"100%\"></img>";
        String content = imgTag + getImageDesc();
        return String.format(IMAGE_HTML_TEMPLATE, tag, content);
    }

    public void insertImage(String imageUrl, String imageDesc) {
        // Must be assigned before `buildImageHtml`, because `getImageDesc` reads it.
        this.imagePlaceholder = imageDesc;
        String imageHtml = buildImageHtml(imageUrl, imageDesc);
        String imageId = BitmapUtils.generateId(imageUrl);
        // The page inserts the markup, then listens on the wrapper id, then shows the input. The
        // three calls are queued in this order.
        runScript("javascript:RE.insertHTML('" + escapeJsString(imageHtml) + "');");
        runScript("javascript:RE.listenInput('" + escapeJsString(imageId) + "');");
        runScript("javascript:RE.showInput(true);");
    }

    public void setImageHandlerListener(ImageHandlerListener listener) {
        imageHandlerListener = listener;
    }

    public ImageHandlerListener getImageHandlerListener() {
        return imageHandlerListener;
    }

    public final List<String> findImageUrls(String html) {
        List<String> imageUrls = new ArrayList<>();
        if (TextUtils.isEmpty(html)) {
            return imageUrls;
        }
        Pattern imgTagPattern = Pattern.compile("<img.*?>", Pattern.MULTILINE);
        Matcher imgTagMatcher = imgTagPattern.matcher(html);
        while (imgTagMatcher.find()) {
            String imgTag = imgTagMatcher.group();
            Pattern urlPattern = Pattern.compile(URL_HTTP_PREFIX);
            Matcher urlMatcher = urlPattern.matcher(imgTag);
            if (urlMatcher.find()) {
                String url = urlMatcher.group();
                imageUrls.add(url.substring(1, url.length() - 1));
            }
        }
        return imageUrls;
    }

    public final String buildDivPattern(String id) {
        return String.format(DIV_PATTERN_TEMPLATE, id);
    }

    /**
     * Passes `divId` through the same `generateId` call that `buildImageHtml` uses for the wrapper
     * id. If several divs match, the last one wins, and `""` is returned when none match.
     */
    public String findDivHtml(String html, String divId) {
        String divPattern = buildDivPattern(BitmapUtils.generateId(divId));
        Pattern pattern = Pattern.compile(divPattern);
        Matcher matcher = pattern.matcher(html);
        String divContent = "";
        while (matcher.find()) {
            divContent = matcher.group(0).trim();
        }
        return divContent;
    }

    public static String getMediaBaseUrl() {
        return mediaBaseUrl;
    }

    public static void setMediaBaseUrl(String mediaBaseUrl) {
        RichEditor.mediaBaseUrl = mediaBaseUrl;
    }

    /**
     * The `#t=0.1` media fragment starts playback at 0.1 s, so a frame is shown. The poster is a
     * placeholder image sized width × height taken from the arguments.
     */
    public String buildVideoHtml(String videoPath, int width, int height) {
        BitmapUtils.generateId(videoPath);
        String videoTag = "<video src=\"" + videoPath
                + "#t=0.1\" alt=\"加载失败\" width=\"100%\" poster=\"https://fakeimg.pl/"
                + width + "x" + height
                + "/?text=Exampleco&font=yanone\"" + VIDEO_ATTRIBUTES + "></video>";
        return String.format(VIDEO_HTML_TEMPLATE, videoTag);
    }

    public float getDownY() {
        return lastTouchY;
    }

    /**
     * Stores `desc` in `imagePlaceholder` and calls `prepareInsert` before the video markup is
     * sent.
     */
    public void insertVideo(String src, int width, int height, String desc) {
        imagePlaceholder = desc;
        runScript("javascript:RE.prepareInsert();");
        String videoHtml = buildVideoHtml(src, width, height);
        runScript("javascript:RE.insertVideoHTML('" + escapeJsString(videoHtml) + "');");
    }

    /**
     * Scrolls linearly from `scrollPosition` to the current scroll range over 200 ms, updating
     * `scrollPosition` as it goes. For example, from 0 to 1200 that is 6 px per ms. On the last
     * frame it reads the range again so content that grew meanwhile is still reached.
     */
    public void animateScrollTo() {
        final int endY = computeVerticalScrollRange();
        ValueAnimator va = ValueAnimator.ofInt(scrollPosition, endY);
        va.setInterpolator(new LinearInterpolator());
        va.setDuration(200);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int scrollTo = (Integer) animation.getAnimatedValue();
                scrollPosition = scrollTo;
                scrollTo(0, scrollPosition);
                if (scrollPosition == endY) scrollTo(0, computeVerticalScrollRange());
            }
        });
        va.start();
    }

    /**
     * Posted so the query runs on the UI thread after work already queued there. The callback
     * fires only when a positive position is found.
     */
    public void getCursorY(final ValueCallback<Float> callback) {
        post(new Runnable() {
            public void run() {
                fetchCursorY(callback);
            }
        });
    }

    private void fetchCursorY(final ValueCallback<Float> callback) {
        // Returns the vertical midpoint of the first selection range in page pixels. Without a
        // selection, `getRangeAt(0)` throws in the page and no number comes back.
        String js = "(function() {   var selection = window.getSelection();  var range = selection.getRangeAt(0);  var rect = range.getBoundingClientRect();  return rect.top + rect.height / 2;})();";
        evaluateJavascript(js, new ValueCallback<String>() {
            public void onReceiveValue(String value) {
                reportCursorY(callback, value);
            }
        });
    }

    /**
     * A null, empty or non-numeric result such as `null` returns without calling back. The value
     * goes through `dp2px` and is offset by the view's Y. At density 3, for example, 120.5 becomes
     * about 361 px added to `getY()`.
     */
    private void reportCursorY(ValueCallback<Float> callback, String textCursorY) {
        if (textCursorY != null && textCursorY.length() > 0) {
            float parsedY;
            try {
                parsedY = Float.parseFloat(textCursorY);
            } catch (NumberFormatException e) {
                return;
            }
            float offsetY = AutoSizeUtils.dp2px(getContext(), parsedY);
            if (offsetY > 0) {
                float cursorY = getY() + offsetY;
                Log.i("111111", "value: " + textCursorY + "    textCursorY: " + offsetY + "    cursorY: " + cursorY);
                callback.onReceiveValue(Float.valueOf(cursorY));
            }
        }
    }

    /**
     * The page swaps the image and wrapper id, and the Java copy is then edited the same way.
     * `htmlContent` must be non-null here.
     */
    public void replaceImage(String oldSrc, String newSrc) {
        String oldDescId = BitmapUtils.generateId(oldSrc);
        String newDesc = BitmapUtils.generateId(newSrc);
        runScript("javascript:RE.replaceImage('" + escapeJsString(oldDescId) + "','" + escapeJsString(newDesc) + "','" + escapeJsString(newSrc) + "');");
        htmlContent = htmlContent.replace(oldSrc, newSrc);
        htmlContent = htmlContent.replace("id=\"" + oldDescId + "\"", "id=\"" + newDesc + "\"");
    }

    public void setLineHeight(int height) {
        runScript("javascript:RE.setLineHeight('" + height + "');");
    }

    public void setEditorWidth(int px) {
        runScript("javascript:RE.setWidth('" + px + "px');");
    }

    public void setEditorHeight(int px) {
        runScript("javascript:RE.setHeight('" + px + "px');");
    }

    public void setHeading(int heading) {
        runScript("javascript:RE.setHeading('" + heading + "');");
    }

    public void setNumbers() {
        runScript("javascript:RE.setNumbers();");
    }

    public void setBullets() {
        runScript("javascript:RE.setBullets();");
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setOnDecorationChangeListener(StyleChangeListener listener) {
        styleChangeListener = listener;
    }

    public void setOnInitialLoadListener(InitialLoadListener onInitialLoadListener) {
        this.initialLoadListener = onInitialLoadListener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both scripts run on every measure pass. The font size is re-sent because its `vw` value
        // depends on the new width. The line height is 9 dp in pixels but at least 23: density 2
        // gives 18, which is raised to 23, while density 3 gives 27.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setFontSize(fontSize);
        int px = AutoSizeUtils.dp2px(getContext(), 9.0f);
        if (px < 23) {
            px = 23;
        }
        setLineHeight(px);
    }

    /**
     * Fills the input template with the current `imagePlaceholder`, so its output changes whenever
     * that field does.
     */
    private String getImageDesc() {
        return String.format(INPUT_PLACEHOLDER, imagePlaceholder);
    }

    /**
     * A view holds one touch listener, so this replaces any listener set by
     * `setImageClickLookAllListener`, and the other way round. A null listener installs nothing
     * and leaves the old one in place.
     */
    public void setImageClickListener(final OnImageClickListener listener) {
        imageClickListener = listener;
        if (listener != null) {
            setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        // Starts a gesture. Movement is summed per axis from here using the shared
                        // static fields.
                        case MotionEvent.ACTION_DOWN:
                            lastTouchX = (int) event.getX();
                            lastTouchY = (int) event.getY();
                            totalMoveX = 0;
                            totalMoveY = 0;
                            touchDownTime = System.currentTimeMillis();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            totalMoveX += Math.abs(event.getX() - lastTouchX);
                            totalMoveY += Math.abs(event.getY() - lastTouchY);
                            lastTouchX = event.getX();
                            lastTouchY = event.getY();
                            break;

                        case MotionEvent.ACTION_UP:
                            // A short touch that barely moved counts as a tap on the image
                            if (System.currentTimeMillis() - touchDownTime < 400) {
                                // For example, a 300 ms press that moved 10 px across and 30 px
                                // down is not a tap, because 30 is not below 25.
                                if (totalMoveX < 25 && totalMoveY < 25) {
                                    WebView.HitTestResult result = getHitTestResult();
                                    if (result != null) {
                                        int type = result.getType();
                                        if (type == HitTestResult.IMAGE_TYPE) {
                                            final String imagePath = result.getExtra();
                                            // Input is turned off without hiding the input
                                            // element. The listener is told 200 ms later.
                                            setInputEnabledOnly(false);
                                            postDelayed(new Runnable() {
                                                public void run() {
                                                    OnImageClickListener clickListener = listener;
                                                    if (clickListener != null) {
                                                        clickListener.onImageClicked(imagePath);
                                                    }
                                                }
                                            }, 200L);
                                        }
                                    }
                                }
                            }
                            break;
                    }
                    // Returning false lets the WebView still handle every touch, including the tap
                    // itself.
                    return false;
                }
            });
        }
    }

    /**
     * Uses the same tap test as `setImageClickListener`. It then reports the tapped image's index
     * among all image URLs in `htmlContent`.
     */
    public void setImageClickLookAllListener(final OnImageLookAllListener listener) {
        if (listener != null) {
            setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            lastTouchX = (int) event.getX();
                            lastTouchY = (int) event.getY();
                            totalMoveX = 0;
                            totalMoveY = 0;
                            touchDownTime = System.currentTimeMillis();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            totalMoveX += Math.abs(event.getX() - lastTouchX);
                            totalMoveY += Math.abs(event.getY() - lastTouchY);
                            lastTouchX = event.getX();
                            lastTouchY = event.getY();
                            break;

                        case MotionEvent.ACTION_UP:
                            if (System.currentTimeMillis() - touchDownTime < 400.0) {
                                if (totalMoveX < 25.0 && totalMoveY < 25.0) {
                                    WebView.HitTestResult result = getHitTestResult();
                                    if (result != null) {
                                        int type = result.getType();
                                        if (type == HitTestResult.IMAGE_TYPE) {
                                            final String imagePath = result.getExtra();
                                            setInputEnabledOnly(false);
                                            postDelayed(new Runnable() {
                                                public void run() {
                                                    // Defaults to position 0 when the tapped path is not
                                                    // among the extracted URLs. The first equal entry
                                                    // wins when a URL occurs more than once.
                                                    List<String> imageUrls = findImageUrls(htmlContent);
                                                    int currentPosition = 0;
                                                    for (int i = 0; i < imageUrls.size(); i++) {
                                                        if (imagePath.equals(imageUrls.get(i))) {
                                                            currentPosition = i;
                                                            break;
                                                        }
                                                    }
                                                    listener.onImageLookAll(currentPosition, imagePath, imageUrls);
                                                }
                                            }, 200);
                                        }
                                    }
                                }
                            }
                            break;
                    }
                    // Like the single-image listener, never consumes the event.
                    return false;
                }
            });
        }
    }
}
