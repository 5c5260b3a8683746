/*
 * Holds a page as two lists. PinnedListEntity items carry board, content and type ids with a title
 * and one image string, while ContentListEntity items add list style, time, score, category,
 * counts and images. Both lists can be replaced through setters, and within entries only the
 * comment count can change. Every nested type implements Serializable, so a page and its entries
 * serialize together.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a channel's list: the carousel's pinned items and the list items.
 */
public class NewHotList implements Serializable {

    /**
     * Both lists are returned as stored, so callers that add to or clear them change this page.
     */
    private List<PinnedListEntity> pinnedList;
    private List<ContentListEntity> contentList;

    public List<PinnedListEntity> getPinnedList() {
        return pinnedList;
    }

    public void setPinnedList(List<PinnedListEntity> pinnedList) {
        this.pinnedList = pinnedList;
    }

    public List<ContentListEntity> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentListEntity> contentList) {
        this.contentList = contentList;
    }

    @Override
    public String toString() {
        // Neither entity overrides toString, so entries print as class name and hash code; an
        // unset list prints as null.
        return "NewHotList{" + "pinnedList=" + pinnedList + ", contentList=" + contentList + '}';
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
    }

    public static class ContentListEntity implements Serializable {
        private int boardId;
        private String boardName;
        private int contentId;
        private int typeId;
        private int listStyle;
        private String title;
        private String ptime;
        /**
         * score is a String, not a number, so any arithmetic on it needs parsing first.
         */
        private String score;
        private String catgName;
        private String catgColor;
        /**
         * comments and views are ints that default to 0; only comments has a setter.
         */
        private int comments;
        private int views;
        /**
         * Inside ContentListEntity, ImgListEntity resolves to the nested type below with bigUrl
         * and smallUrl, not to the package-level ImgListEntity that LiveDetailData uses.
         */
        private ImgListEntity titleImg;
        private List<ImgListEntity> imgList;

        public int getBoardId() {
            return boardId;
        }

        public String getBoardName() {
            return boardName;
        }

        public int getContentId() {
            return contentId;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getListStyle() {
            return listStyle;
        }

        public String getTitle() {
            return title;
        }

        public String getPtime() {
            return ptime;
        }

        public String getScore() {
            return score;
        }

        public String getCatgName() {
            return catgName;
        }

        public String getCatgColor() {
            return catgColor;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public int getViews() {
            return views;
        }

        public ImgListEntity getTitleImg() {
            return titleImg;
        }

        public List<ImgListEntity> getImgList() {
            return imgList;
        }

        /**
         * A separate type from NewsDetail.NewsEntity.ImgListEntity, which also has ref and desc,
         * so the two cannot be swapped.
         */
        public static class ImgListEntity implements Serializable {
            private String bigUrl;
            private String smallUrl;

            public String getBigUrl() {
                return bigUrl;
            }

            public String getSmallUrl() {
                return smallUrl;
            }
        }
    }
}
