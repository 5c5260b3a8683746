/*
 * Startup configuration model; objectFromData fills it with Gson, which maps JSON keys onto the
 * private fields by name. Only getters are exposed, so nothing in these classes changes a value
 * after parsing. The nested static classes mirror the JSON: the splash article, and the site
 * config split into discussion and app settings. Every class is Serializable, which Java
 * serialization of the whole tree needs.
 */
package com.galvovex.product.welcome.beans;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 启动配置：开机页（图片或网页）、开机广告文章和站点配置
 */
public class ConfigResponse implements Serializable {

    /** 0 图片，1 网页 */
    private int pageType;
    /** 开机页显示的秒数 */
    private int pageTime;
    private String pageUrl;
    private String picSmall;
    private String picUrlMiddle;
    private String picUrlBig;
    private ArticleEntity article;
    private SiteConfig siteConfig;

    /**
     * Per Gson, a null or empty string yields null, and malformed JSON throws JsonSyntaxException.
     */
    public static ConfigResponse objectFromData(String str) {
        return new Gson().fromJson(str, ConfigResponse.class);
    }

    public int getPageType() {
        return pageType;
    }

    public int getPageTime() {
        return pageTime;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPicSmall() {
        return picSmall;
    }

    public String getPicUrlMiddle() {
        return picUrlMiddle;
    }

    public String getPicUrlBig() {
        return picUrlBig;
    }

    public ArticleEntity getArticle() {
        return article;
    }

    public SiteConfig getSiteConfig() {
        return siteConfig;
    }

    @Override
    public String toString() {
        // Prints only some fields, and only the article's fileId, printing null when no article
        // was parsed.
        return "ConfigResponse{pageType=" + pageType + ", pageTime=" + pageTime + ", pageUrl=" + pageUrl
                + ", picUrlMiddle=" + picUrlMiddle + ", article=" + (article == null ? null : article.getFileId()) + "}";
    }

    /**
     * 开机广告对应的文章
     */
    public static class ArticleEntity implements Serializable {
        /**
         * Keys missing from the JSON leave numbers at 0 and strings null.
         */
        private int fileId;
        private int articleType;
        private String title;
        private String contentUrl;
        private int linkID;

        public int getFileId() {
            return fileId;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getTitle() {
            return title;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public int getLinkID() {
            return linkID;
        }
    }

    /**
     * 站点配置：评论设置和客户端设置
     */
    public static class SiteConfig implements Serializable {
        private Discuss discuss;
        private App app;

        public Discuss getDiscuss() {
            return discuss;
        }

        public App getApp() {
            return app;
        }
    }

    /**
     * Discussion settings; booleans absent from the JSON stay false.
     */
    public static class Discuss implements Serializable {
        /** 评论权限，"2" 为关闭评论 */
        private String auditType;
        private boolean showAnonymous;
        private boolean showPic;
        /** 默认用户（userID -100）的名称和头像 */
        private String defaultName;
        private String defaultIcon;

        public String getAuditType() {
            return auditType;
        }

        public boolean isShowAnonymous() {
            return showAnonymous;
        }

        public boolean isShowPic() {
            return showPic;
        }

        public String getDefaultName() {
            return defaultName;
        }

        public String getDefaultIcon() {
            return defaultIcon;
        }
    }

    /**
     * Client settings; a missing specialArticleCountValue stays 0.
     */
    public static class App implements Serializable {
        /** 专题每个栏目显示的文章数 */
        private int specialArticleCountValue;

        public int getSpecialArticleCountValue() {
            return specialArticleCountValue;
        }
    }
}
