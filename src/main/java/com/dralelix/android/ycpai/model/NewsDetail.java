/*
 * Holds one news item and a list of NewsComment entries. NewsEntity carries ids, texts, links, two
 * counters, three boolean switches and image and video lists, with ImgListEntity and
 * VideoListEntity nested inside it. Only ups has a setter; every other field keeps whatever value
 * it was given. All levels implement Serializable, so an item serializes together with its
 * comments and media.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻详情：新闻和它的第一页评论
 */
public class NewsDetail implements Serializable {

    private NewsEntity news;
    /**
     * Returned as stored; its elements are the top-level NewsComment type from this package.
     */
    private List<NewsComment> commentList;

    public NewsEntity getNews() {
        return news;
    }

    public List<NewsComment> getCommentList() {
        return commentList;
    }

    public static class NewsEntity implements Serializable {
        /**
         * newsId and channelId are primitive ints, so they read 0 when never assigned.
         */
        private int newsId;
        private int channelId;
        private String channelName;
        private String title;
        private String summary;
        private String source;
        private String publishTime;
        private String mobileText;
        private String shareUrl;
        private String webnewsUrl;
        /**
         * comments and ups are primitive ints that read 0 when never set. setUps lets code change
         * the ups count in memory without loading the item again.
         */
        private int comments;
        private int ups;
        /**
         * Primitive booleans, so each of the three flags is false when never set.
         */
        private boolean commentDisabled;
        private boolean enableShare;
        private boolean enableShareInnerlink;
        /**
         * Inside NewsEntity, ImgListEntity names the nested type with ref, bigUrl, smallUrl and
         * desc, not the package-level type.
         */
        private ImgListEntity titleImg;
        private List<ImgListEntity> imgList;
        private List<VideoListEntity> videoList;

        public int getNewsId() {
            return newsId;
        }

        public int getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getSource() {
            return source;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getMobileText() {
            return mobileText;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getWebnewsUrl() {
            return webnewsUrl;
        }

        public int getComments() {
            return comments;
        }

        public int getUps() {
            return ups;
        }

        public void setUps(int ups) {
            this.ups = ups;
        }

        public boolean isCommentDisabled() {
            return commentDisabled;
        }

        public boolean isEnableShare() {
            return enableShare;
        }

        public boolean isEnableShareInnerlink() {
            return enableShareInnerlink;
        }

        public ImgListEntity getTitleImg() {
            return titleImg;
        }

        public List<ImgListEntity> getImgList() {
            return imgList;
        }

        public List<VideoListEntity> getVideoList() {
            return videoList;
        }

        @Override
        public String toString() {
            // Prints only id, title and publish time, for example NewsEntity{newsId=12,
            // title='abc', publishTime='t'}; the body text, links and lists are left out.
            return "NewsEntity{" + "newsId=" + newsId + ", title='" + title + '\'' + ", publishTime='" + publishTime + '\'' + '}';
        }

        public static class ImgListEntity implements Serializable {
            /**
             * Four strings per image; compared with NewHotList's nested ImgListEntity, this one
             * adds ref and desc.
             */
            private String ref;
            private String bigUrl;
            private String smallUrl;
            private String desc;

            public String getRef() {
                return ref;
            }

            public String getBigUrl() {
                return bigUrl;
            }

            public String getSmallUrl() {
                return smallUrl;
            }

            public String getDesc() {
                return desc;
            }
        }

        /**
         * Six strings per video, all kept as given; nothing in this class reads, checks or
         * combines them.
         */
        public static class VideoListEntity implements Serializable {
            private String ref;
            private String src;
            private String source;
            private String intro;
            private String uu;
            private String vu;

            public String getRef() {
                return ref;
            }

            public String getSrc() {
                return src;
            }

            public String getSource() {
                return source;
            }

            public String getIntro() {
                return intro;
            }

            public String getUu() {
                return uu;
            }

            public String getVu() {
                return vu;
            }
        }
    }
}
