// Replacement for the news sites (Anime News Network, Crunchyroll, Jurnal Otaku) and the wallpaper
// site (AlphaCoders and its image pages), for runs and tests. Every page is computed from
// stubs/server/sites.json, in the markup the app's parsers read; images are one generated PNG.
package com.melvilio.stubs;

import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

class SitePages {

    static final String ALPHA_CODERS_HOST = "wall.alphacoders.com";
    private static final String ANN = "http://www.animenewsnetwork.com";
    private static final String CR = "http://www.crunchyroll.com";
    private static final String JO = "http://jurnalotaku.com";
    private static final String AC = "https://" + ALPHA_CODERS_HOST;
    private static final int ANIME_CATEGORY = 3;
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US);

    static class Article {
        String slug, title, topic, author, summary, body;
        int daysAgo;

        LocalDate date() {
            // Dates are counted back from the day the page is built, so the same sites.json gives
            // different dates on different days, whereas an article on the real sites keeps a
            // fixed publication date.
            return LocalDate.now().minusDays(daysAgo);
        }
    }

    static class Category {
        int id;
        String name;
    }

    static class Wallpaper {
        int id, category;
        String title, tags;
    }

    static class Data {
        int pageSize;
        List<Article> animeNewsNetwork, crunchyroll, jurnalOtaku;
        List<Category> wallpaperCategories;
        List<Wallpaper> wallpapers;
    }

    private final Data data;
    private final byte[] png;
    // Ion (the app's downloader) does not trust this replacement's certificate, so SiteServer sets
    // the download links to its own plain http address.
    String downloadBase = AC + "/download/";

    SitePages(File file) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        }
        png = placeholderPng();
    }

    MockResponse answer(String host, HttpUrl url) {
        String path = url.encodedPath();
        if (path.endsWith(".png")) {
            // Every path ending in .png, on any host and whatever its name, gets the same 16 by 16
            // single-colour image built in the constructor, whereas the real sites serve a
            // different picture for each thumbnail, article image and wallpaper.
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
        }
        String body = null;
        if (host.equals("www.animenewsnetwork.com")) {
            body = animeNewsNetwork(path, url);
        } else if (host.equals("www.crunchyroll.com")) {
            body = crunchyroll(path, url);
        } else if (host.equals("jurnalotaku.com")) {
            body = jurnalOtaku(path, url);
        } else if (host.equals(ALPHA_CODERS_HOST)) {
            body = alphaCoders(path, url);
        }
        if (body == null) {
            return new MockResponse().setResponseCode(404).setBody(page("Not found", ""));
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(body);
    }

    // ---- Anime News Network: the feed of one day, /herald/hp_more?d=yyyy-MM-dd ----

    private String animeNewsNetwork(String path, HttpUrl url) {
        if (path.equals("/")) {
            return page("Anime News Network", "");
        }
        if (path.equals("/herald/hp_more")) {
            LocalDate day = parseDay(url.queryParameter("d"));
            StringBuilder s = new StringBuilder();
            LocalDate prevDay = null;
            for (Article a : data.animeNewsNetwork) {
                if (day == null) break;
                if (a.date().equals(day)) {
                    s.append("<div class=\"herald box news\">")
                            .append("<div class=\"thumbnail\" style=\"background-image: url(/thumbnails/crop600x315/").append(a.slug).append(".png);\">")
                            .append("<a href=\"/news/").append(a.slug).append("\"></a></div>")
                            .append("<div class=\"wrap\"><h3><a href=\"/news/").append(a.slug).append("\">").append(esc(a.title)).append("</a></h3>")
                            .append("<div class=\"byLine\"><time datetime=\"").append(a.date()).append("\">").append(a.date().format(SHOWN)).append("</time>")
                            .append("<div class=\"topics\"><span>").append(esc(a.topic)).append("</span></div></div>")
                            .append("<div class=\"preview\">").append(esc(a.summary)).append("</div></div></div>\n");
                } else if (a.date().isBefore(day) && (prevDay == null || a.date().isAfter(prevDay))) {
                    prevDay = a.date();
                }
            }
            String prev = prevDay == null ? "" : " data-prevday=\"" + prevDay + "\"";
            return page("Anime News Network", "<div class=\"mainfeed-day\"" + prev + ">"
                    + "<div class=\"mainfeed-section herald-boxes\">\n" + s + "</div></div>");
        }
        Article a = find(data.animeNewsNetwork, path, "/news/", "");
        if (a == null) return null;
        return page(a.title, "<div id=\"page-title\"><h1 id=\"page_header\">" + esc(a.title)
                + " <span class=\"sub-title\">" + esc(a.topic) + "</span></h1>"
                + "<small>posted on " + a.date().format(SHOWN) + " UTC-8</small></div>"
                + "<div id=\"content-zone\"><div class=\"text-zone\"><div class=\"meat\">"
                + "<p>" + esc(a.body) + "</p><img src=\"/images/news/" + a.slug + ".png\" alt=\"\"></div></div></div>");
    }

    // ---- Crunchyroll: /news?pg=N, /search_page?sp=N&q=..., /anime-news/<slug> ----

    private String crunchyroll(String path, HttpUrl url) {
        if (path.equals("/")) {
            return page("Crunchyroll", "");
        }
        if (path.equals("/news")) {
            int pg = number(url.queryParameter("pg"), 0);
            StringBuilder s = new StringBuilder();
            for (Article a : slice(data.crunchyroll, pg)) {
                s.append("<li class=\"news-item\"><h2><a href=\"/anime-news/").append(a.slug).append("\">").append(esc(a.title)).append("</a></h2>")
                        .append("<div class=\"news-header2\"><div class=\"byline-and-post-date\">")
                        .append("<span class=\"byline\">by <a>").append(esc(a.author)).append("</a></span> ")
                        .append("<span class=\"post-date\">").append(a.date().format(SHOWN))
                        .append(" <span class=\"post-ago\">(").append(a.daysAgo == 0 ? "today" : a.daysAgo + (a.daysAgo == 1 ? " day ago" : " days ago")).append(")</span></span></div></div>")
                        .append("<div class=\"body\"><img class=\"mug\" src=\"").append(CR).append("/i/news/").append(a.slug).append(".png\">")
                        .append("<div class=\"short\"><p>").append(esc(a.summary)).append("</p></div></div></li>\n");
            }
            String previous = (pg + 1) * data.pageSize < data.crunchyroll.size()
                    ? "<div class=\"news-bottom-nav\"><span class=\"previous\"><a href=\"/news?pg=" + (pg + 1) + "\">Previous</a></span></div>" : "";
            return page("Crunchyroll News", "<div class=\"news-left\"><ul class=\"news\">\n" + s + "</ul>" + previous + "</div>");
        }
        if (path.equals("/search_page")) {
            int sp = number(url.queryParameter("sp"), 0);
            List<Article> found = slice(search(data.crunchyroll, url.queryParameter("q")), sp);
            StringBuilder s = new StringBuilder("<ul class=\"search-results\">\n");
            for (Article a : found) {
                s.append("<li class=\"group-item\"><a href=\"/anime-news/").append(a.slug).append("\">")
                        .append("<span class=\"mug\"><img src=\"").append(CR).append("/i/news/").append(a.slug).append(".png\"></span>")
                        .append("<span class=\"info\"><span class=\"name\">").append(esc(a.title)).append("</span>")
                        .append("<span class=\"subname\"><span class=\"author\">").append(esc(a.author)).append("</span> ")
                        .append("<span class=\"date\">").append(a.date().format(SHOWN)).append("</span></span></span></a></li>\n");
            }
            s.append("</ul>\n");
            if (!found.isEmpty()) {
                s.append("<div class=\"paginator-lite\"><span class=\"paginator-lite-selected\">").append(sp).append("</span></div>\n");
            }
            // The search answers a JSON envelope whose string holds the results' HTML.
            String html = s.toString().replace("\"", "\\\"").replace("/", "\\/").replace("\n", "\\n");
            return "/*-secure-\n{\"result_code\":1,\"data\":{\"main_html\":\"" + html + "\"}}*/";
        }
        Article a = find(data.crunchyroll, path, "/anime-news/", "");
        if (a == null) return null;
        return page(a.title, "<div class=\"showcrunchynews_article\">"
                + "<div class=\"crunchynews-header\"><h1><a href=\"/anime-news/" + a.slug + "\">" + esc(a.title) + "</a></h1></div>"
                + "<div class=\"news-header2\"><div class=\"byline-and-post-date\"><span class=\"byline\">by <a>" + esc(a.author) + "</a></span> "
                + "<span class=\"post-date\">" + a.date().format(SHOWN) + "</span></div></div>"
                + "<div class=\"body\"><div class=\"contents\"><p>" + esc(a.body) + "</p>"
                + "<img src=\"" + CR + "/i/news/" + a.slug + ".png\"></div></div></div>");
    }

    // ---- Jurnal Otaku: /all/page/N and /all/page/N/?s=..., /<slug>/ ----

    private String jurnalOtaku(String path, HttpUrl url) {
        if (path.equals("/")) {
            return page("Jurnal Otaku", "");
        }
        if (path.startsWith("/all/page/")) {
            int page = number(path.substring("/all/page/".length()).replace("/", ""), 0);
            String keyword = url.queryParameter("s");
            List<Article> all = keyword == null ? data.jurnalOtaku : search(data.jurnalOtaku, keyword);
            List<Article> found = page < 1 ? new ArrayList<Article>() : slice(all, page - 1);
            StringBuilder s = new StringBuilder();
            for (Article a : found) {
                String link = JO + "/" + a.slug + "/";
                s.append("<div class=\"article-wrapper\"><div class=\"cover\"><a href=\"").append(link).append("\">")
                        .append("<img src=\"").append(JO).append("/wp-content/uploads/").append(a.slug).append(".png\"></a></div>")
                        .append("<div class=\"meta\"><a class=\"title\" href=\"").append(link).append("\"><h3><span>").append(esc(a.title)).append("</span></h3></a>")
                        .append("<div class=\"info\"><span class=\"author\"><a href=\"").append(JO).append("/author/").append(a.author.toLowerCase(Locale.ROOT)).append("/\">").append(esc(a.author)).append("</a></span> ")
                        .append("<span class=\"datetime\">").append(a.date().format(SHOWN)).append("</span></div>")
                        .append("<div class=\"summary\">").append(esc(a.summary)).append("</div></div></div>\n");
            }
            String navi = "";
            if (!found.isEmpty()) {
                navi = "<div class=\"section-header\"><div class=\"header-action-link\"><div class=\"action-link\"><div class=\"wp-pagenavi\">"
                        + "<span class=\"current\">" + page + "</span>"
                        + (page * data.pageSize < all.size() ? "<a class=\"nextpostslink\" href=\"" + esc(url.newBuilder().encodedPath("/all/page/" + (page + 1) + "/").build().toString()) + "\">&raquo;</a>" : "")
                        + "</div></div></div></div>\n";
            }
            return page("Jurnal Otaku", "<div class=\"paper-main\">" + navi + "<div class=\"section-content\">\n" + s + "</div></div>");
        }
        Article a = find(data.jurnalOtaku, path, "/", "/");
        if (a == null) return null;
        return page(a.title, "<div class=\"section-wrapper section-article-title\"><div class=\"title\"><h1>" + esc(a.title) + "</h1></div>"
                + "<div class=\"datetime\">" + a.date().format(SHOWN) + "</div></div>"
                + "<div class=\"section-wrapper section-article-content\"><div class=\"meta-content\">"
                + "<div style=\"text-align: justify;\"><p>" + esc(a.body) + "</p></div>"
                + "<img src=\"" + JO + "/wp-content/uploads/" + a.slug + ".png\"></div></div>");
    }

    // ---- AlphaCoders: by_category.php?id=3, by_sub_category.php?id=N, sub_categories.php, big.php ----

    private String alphaCoders(String path, HttpUrl url) {
        int id = number(url.queryParameter("id"), -1);
        if (path.equals("/sub_categories.php")) {
            StringBuilder s = new StringBuilder();
            for (Category c : data.wallpaperCategories) {
                if (id != ANIME_CATEGORY) break;
                s.append("<a class=\"link-subcat\" href=\"by_sub_category.php?id=").append(c.id).append("\"><p>").append(esc(c.name)).append("</p></a>\n");
            }
            return page("Anime Wallpapers", "<div class=\"container_sub_categories\">\n" + s + "</div>");
        }
        if (path.equals("/by_category.php") || path.equals("/by_sub_category.php")) {
            boolean all = path.equals("/by_category.php");
            List<Wallpaper> chosen = new ArrayList<>();
            for (Wallpaper w : data.wallpapers) {
                if (all ? id == ANIME_CATEGORY : w.category == id) chosen.add(w);
            }
            int page = number(url.queryParameter("page"), 1);
            List<Wallpaper> shown = page < 1 ? new ArrayList<Wallpaper>() : slice(chosen, page - 1);
            StringBuilder s = new StringBuilder();
            for (Wallpaper w : shown) {
                s.append("<div class=\"thumb-container-big\" id=\"thumb_").append(w.id).append("\"><div class=\"thumb-container\">")
                        .append("<div class=\"boxgrid\"><a href=\"").append(AC).append("/big.php?i=").append(w.id).append("\" title=\"").append(esc(w.title)).append("\">")
                        .append("<img src=\"").append(AC).append("/thumbs/").append(w.id).append(".png\" alt=\"\"></a></div>")
                        .append("<div class=\"boxcaption\"><a class=\"thumb-info-big\" href=\"by_sub_category.php?id=").append(w.category).append("\">").append(esc(categoryName(w.category))).append("</a>")
                        .append("<div class=\"overlay\"><span class=\"download-button\" data-href=\"").append(downloadBase).append(w.id).append(".png\"></span></div></div></div>")
                        .append("<div class=\"extra-info\">").append(esc(w.tags)).append("</div></div>\n");
            }
            String pagination = "";
            if (!shown.isEmpty()) {
                // The current page carries class "active", and so does the item that the parser reads beside it.
                String base = esc(path.substring(1) + "?id=" + id + "&page=");
                int pages = (chosen.size() + data.pageSize - 1) / data.pageSize;
                StringBuilder p = new StringBuilder("<ul class=\"pagination\">");
                if (page > 1) p.append("<li class=\"active\"><a href=\"").append(base).append(page - 1).append("\">Previous</a></li>");
                for (int i = 1; i <= pages; i++) {
                    p.append(i == page ? "<li class=\"active\"><a>" + i + "</a></li>" : "<li><a href=\"" + base + i + "\">" + i + "</a></li>");
                }
                // The Next item is active on the first page (its number comes first), Previous on later ones
                // (the number comes last); a first page that is also the last still offers Next, to an empty page.
                if (page == 1) p.append("<li class=\"active\"><a href=\"").append(base).append(2).append("\">Next</a></li>");
                else if (page < pages) p.append("<li><a href=\"").append(base).append(page + 1).append("\">Next</a></li>");
                pagination = p.append("</ul>\n").toString();
            }
            return page("Wallpapers", "<div class=\"main\">\n" + s + pagination + "</div>");
        }
        if (path.equals("/big.php")) {
            int i = number(url.queryParameter("i"), -1);
            for (Wallpaper w : data.wallpapers) {
                if (w.id == i) {
                    return page(w.title, "<div class=\"center\"><h1>" + esc(w.title) + "</h1>"
                            + "<img id=\"main-image\" src=\"" + AC + "/images/" + w.id + ".png\" alt=\"" + esc(w.title) + "\"></div>");
                }
            }
        }
        return null;
    }

    // ---- shared ----

    private String categoryName(int id) {
        for (Category c : data.wallpaperCategories) {
            if (c.id == id) return c.name;
        }
        return "";
    }

    private <T> List<T> slice(List<T> all, int index) {
        int from = Math.max(0, index) * data.pageSize;
        if (index < 0 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + data.pageSize)));
    }

    private static List<Article> search(List<Article> articles, String keyword) {
        List<Article> found = new ArrayList<>();
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        for (Article a : articles) {
            if (!k.isEmpty() && a.title.toLowerCase(Locale.ROOT).contains(k)) found.add(a);
        }
        return found;
    }

    private static Article find(List<Article> articles, String path, String prefix, String suffix) {
        for (Article a : articles) {
            if (path.equals(prefix + a.slug + suffix)) return a;
        }
        return null;
    }

    private static LocalDate parseDay(String text) {
        try {
            return LocalDate.parse(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>\n"
                + body + "\n</body></html>\n";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, 0x3399cc);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
