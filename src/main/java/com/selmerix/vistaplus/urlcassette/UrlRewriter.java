/*
 * Turns one pasted share link into a direct media link with fixed regex rules tried in a set
 * order, returning a Result that holds either a URL or an error key. The input is trimmed first
 * and the first rule that matches wins. Input that matches no rule comes back trimmed but
 * otherwise unchanged. Error values are short keys such as "invalid_url", not display text.
 */
package com.selmerix.vistaplus.urlcassette;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 链接改写器——把玩家贴进刻录台的单个原始链接改写成直链。
 *
 * <p>静态规则：
 * <ul>
 *   <li>Google Drive {@code /file/d/<ID>}、{@code open?id=<ID>}、{@code uc?id=<ID>} → {@code uc?export=download&id=<ID>}</li>
 *   <li>Dropbox {@code www.dropbox.com} → {@code dl.dropboxusercontent.com}</li>
 *   <li>Imgur 裸图页 {@code imgur.com/<ID>} → {@code i.imgur.com/<ID>.mp4}</li>
 *   <li>YouTube 视频页 → <b>拒绝</b>。</li>
 *   <li>Imgur 相册 {@code imgur.com/a|gallery/} → <b>拒绝</b>：那是相册页而非媒体。</li>
 * </ul>
 * 其余 URL 原样通过。
 * 以 {@link Result#ok} 为真直接用；否则用 {@link Result#error} 取报错信息。
 */
public final class UrlRewriter {

    private UrlRewriter() {}

    /** 改写结果：{@link #url} 非空表成功（可能是原样通过），为空则 {@link #error} 给出拒绝原因。 */
    public record Result(String url, String error) {
        /**
         * ok() checks only the error field; each factory sets exactly one of the two fields and
         * leaves the other null.
         */
        public boolean ok() { return error == null; }
        public static Result ok(String url) { return new Result(url, null); }
        public static Result reject(String msg) { return new Result(null, msg); }
    }

    /**
     * Captures the file ID after /file/d/ and drops any trailing path; for example, a
     * /file/d/abc-1/view path yields the ID abc-1.
     */
    private static final Pattern GDRIVE_FILE =
            Pattern.compile("^https?://(?:www\\.)?drive\\.google\\.com/file/d/([\\w-]+)(?:/.*)?$");
    /**
     * The optional "[^#]*&" part lets id come after other query parameters, so open?usp=x&id=abc
     * matches with the ID abc.
     */
    private static final Pattern GDRIVE_OPEN =
            Pattern.compile("^https?://(?:www\\.)?drive\\.google\\.com/open\\?(?:[^#]*&)?id=([\\w-]+).*$");
    private static final Pattern GDRIVE_UC =
            Pattern.compile("^https?://(?:www\\.)?drive\\.google\\.com/uc\\?(?:[^#]*&)?id=([\\w-]+).*$");
    /** Dropbox 共享链接：经典 {@code /s/...} 与 {@code /scl/fi/...}。捕获分享路径段。 */
    private static final Pattern DROPBOX =
            Pattern.compile("^https?://(?:www\\.)?dropbox\\.com/((?:s|scl/fi)/[^?#]+)(?:\\?.*)?$");
    /**
     * Matches only a single alphanumeric segment with an optional trailing slash, so a file
     * extension or a second segment fails to match.
     */
    private static final Pattern IMGUR_BARE =
            Pattern.compile("^https?://(?:www\\.)?imgur\\.com/([A-Za-z0-9]+)/?$");
    private static final Pattern IMGUR_GALLERY =
            Pattern.compile("^https?://(?:www\\.)?imgur\\.com/(?:a|gallery)/([A-Za-z0-9]+)/?$");
    private static final Pattern YOUTUBE = Pattern.compile(
            "^https?://(?:www\\.|m\\.|music\\.)?(?:youtube\\.com/(?:watch\\?|shorts/|embed/)|youtu\\.be/).+$");

    /** 把粘贴的单个 URL 改写成直链；空或全空白则拒绝。 */
    public static Result rewrite(String raw) {
        // Null input and whitespace-only input return the same "invalid_url" key.
        if (raw == null) return Result.reject("invalid_url");
        String url = raw.trim();
        if (url.isEmpty()) return Result.reject("invalid_url");

        Matcher m;
        // All three Drive forms produce the same download URL, built from the captured ID.
        if ((m = GDRIVE_FILE.matcher(url)).matches()) {
            return Result.ok("https://drive.google.com/uc?export=download&id=" + m.group(1));
        }
        if ((m = GDRIVE_OPEN.matcher(url)).matches()) {
            return Result.ok("https://drive.google.com/uc?export=download&id=" + m.group(1));
        }
        if ((m = GDRIVE_UC.matcher(url)).matches()) {
            return Result.ok("https://drive.google.com/uc?export=download&id=" + m.group(1));
        }
        // Dropbox：把共享路径段重挂到直读主机上，查询串不保留。
        if ((m = DROPBOX.matcher(url)).matches()) {
            // For example, a /s/xyz/clip.mp4?dl=0 path becomes /s/xyz/clip.mp4 on the direct host.
            return Result.ok("https://dl.dropboxusercontent.com/" + m.group(1));
        }
        if (IMGUR_GALLERY.matcher(url).matches()) {
            return Result.reject("imgur_gallery");
        }
        if ((m = IMGUR_BARE.matcher(url)).matches()) {
            // For example, the path /AbC12 becomes AbC12.mp4 on the i.imgur host; the .mp4 suffix
            // is always added.
            return Result.ok("https://i.imgur.com/" + m.group(1) + ".mp4");
        }
        // Covers watch?, shorts/ and embed/ paths on the bare host and the www, m and music
        // subdomains, plus youtu.be short links.
        if (YOUTUBE.matcher(url).matches()) {
            return Result.reject("youtube_unsupported");
        }
        // The scheme is not forced to https here, so unmatched http input stays http.
        return Result.ok(url); // 原样通过。
    }
}
