/*
 * Holds pinned carousel entries and a list of HelpEventListEntity items, each carrying ids, title,
 * text, author, two times, status, counts, an official flag and two image lists. There are no
 * setters at any level, so values stay as they were put in. Its PinnedListEntity has the same
 * fields as NewHotList's, but it is a separate nested type, so neither can stand in for the other.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

/**
 * 报料：求助和事件混排的列表，与轮播
 */
public class ReporterHelpEventList implements Serializable {

    private List<PinnedListEntity> pinnedList;
    /**
     * Both lists are returned as stored, without copying, and stay null when never assigned.
     */
    private List<HelpEventListEntity> helpEventList;

    public List<PinnedListEntity> getPinnedList() {
        return pinnedList;
    }

    public List<HelpEventListEntity> getHelpEventList() {
        return helpEventList;
    }

    public static class PinnedListEntity implements Serializable {
        private int boardId;
        private int contentId;
        private int typeId;
        private String title;
        private String img;

        public int getBoardId() {
            return boardId;
        }

        public int getContentId() {
            return contentId;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        @Override
        public String toString() {
            // Prints ids and title, for example PinnedListEntity{boardId=1, contentId=2, typeId=3,
            // title='x'}; img is not printed.
            return "PinnedListEntity{" + "boardId=" + boardId + ", contentId=" + contentId + ", typeId=" + typeId + ", title='" + title + '\'' + '}';
        }
    }

    public static class HelpEventListEntity implements Serializable {
        private int id;
        private int typeId;
        private String title;
        private String mainText;
        private String userNickName;
        private String userHeadImg;
        private String publishTime;
        /**
         * publishTime and frontendSortTime are separate strings; nothing here derives one from the
         * other or sorts items by either.
         */
        private String frontendSortTime;
        /**
         * status is a plain int that defaults to 0, and this class gives no meaning to its values.
         */
        private int status;
        private int comments;
        private int views;
        /**
         * The getter is isIsOfficial, so bean-style introspection names the property isOfficial.
         */
        private boolean isOfficial;
        private List<HelpImgListEntity> helpImgList;
        /**
         * helpImgList entries have a small and a big URL, while titleImgList entries have only a
         * big one.
         */
        private List<TitleImgListEntity> titleImgList;

        public int getId() {
            return id;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTitle() {
            return title;
        }

        public String getMainText() {
            return mainText;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getFrontendSortTime() {
            return frontendSortTime;
        }

        public int getStatus() {
            return status;
        }

        public int getComments() {
            return comments;
        }

        public int getViews() {
            return views;
        }

        public boolean isIsOfficial() {
            return isOfficial;
        }

        public List<HelpImgListEntity> getHelpImgList() {
            return helpImgList;
        }

        public List<TitleImgListEntity> getTitleImgList() {
            return titleImgList;
        }

        /**
         * Has the same fields as HuoDongPaiCommentList's CommentImgListEntity but is a distinct
         * type, so values must be copied field by field to go from one to the other.
         */
        public static class HelpImgListEntity implements Serializable {
            private String smallFormatUrl;
            private String bigFormatUrl;

            public String getSmallFormatUrl() {
                return smallFormatUrl;
            }

            public String getBigFormatUrl() {
                return bigFormatUrl;
            }
        }

        public static class TitleImgListEntity implements Serializable {
            private String bigFormatUrl;

            public String getBigFormatUrl() {
                return bigFormatUrl;
            }
        }
    }
}
