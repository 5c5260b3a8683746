/*
 * Gson-mapped article detail. It holds the title, the share URL, flags, image groups, related
 * articles and author data. objectFromData parses a JSON string. Any JSON key missing from the
 * input leaves its field at the Java default: 0 for ints, null for strings and lists. Nested
 * static classes mirror the nested JSON objects. All types are Serializable, so a parsed detail
 * can be passed between screens as one object.
 */
package com.galvovex.product.newsdetail.bean;

import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图集等文章的详情
 */
public class DetailResponse implements Serializable {
    private String title;
    private String shareUrl;
    /**
     * A plain int read from JSON. Callers compare it against the values the server sends.
     */
    private int discussClosed;
    private int confirmAuthor;
    private String confirmXY;
    private ArrayList<ImagesEntity> images;
    private ArrayList<Related> related;
    private AuthorInfoBean authorInfo;
    /**
     * These two fields are public and have no getters. Gson fills them by name just like the
     * private fields.
     */
    public ArrayList<AuthorInfoBean> authorInfoList;
    public XYSelfMediaBean.XYEntity xyAccountInfo;

    /**
     * A new Gson instance per call maps keys to fields by exact name. Malformed JSON throws
     * JsonSyntaxException instead of returning a partial object.
     */
    public static DetailResponse objectFromData(String str) {
        return new Gson().fromJson(str, DetailResponse.class);
    }

    public String getTitle() {
        return title;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public int getConfirmAuthor() {
        return confirmAuthor;
    }

    public String getConfirmXY() {
        return confirmXY;
    }

    public ArrayList<ImagesEntity> getImages() {
        return images;
    }

    public ArrayList<Related> getRelated() {
        return related;
    }

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }

    /**
     * 一组图片
     */
    public static class ImagesEntity implements Serializable {
        /**
         * A group can hold several images. A missing array stays null, not empty.
         */
        private ArrayList<ImagearrayEntity> imagearray;

        public ArrayList<ImagearrayEntity> getImagearray() {
            return imagearray;
        }

        /**
         * 一张图片和说明
         */
        public static class ImagearrayEntity implements Serializable {
            private String imageUrl;
            private String summary;

            public String getImageUrl() {
                return imageUrl;
            }

            /**
             * Setters let a caller fill an entry by hand instead of only through Gson.
             */
            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }
        }
    }

    /**
     * 相关文章
     */
    public static class Related implements Serializable {
        /**
         * One related article. Its picture fields are separate strings, not a list.
         */
        private int relId;
        private String title;
        private int articleType;
        private String contentUrl;
        private String relUrl;
        private String publishtime;
        /**
         * An int read as sent, alongside the three separate picture fields below.
         */
        private int picCount;
        private String pic0;
        private String pic1;
        private String pic2;

        public int getRelId() {
            return relId;
        }

        public String getTitle() {
            return title;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getRelUrl() {
            return relUrl;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public int getPicCount() {
            return picCount;
        }

        public String getPic0() {
            return pic0;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPic2() {
            return pic2;
        }
    }

    /**
     * 作者
     */
    public static class AuthorInfoBean implements Serializable {
        /**
         * Author fields are read only through getters and set only by Gson.
         */
        private int userID;
        private String userName;
        private String icon;
        private String description;

        public int getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public String getIcon() {
            return icon;
        }

        public String getDescription() {
            return description;
        }
    }
}
