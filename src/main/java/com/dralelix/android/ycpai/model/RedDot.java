/*
 * Holds a list of per-board red-dot records, each a board id, a show flag and a last refresh time
 * kept as a string; both classes only store and print values, with no checks.
 */
package com.dralelix.android.ycpai.model;

import java.util.List;

public class RedDot {


    public List<ReddotListEntity> getReddotList() {
        return reddotList;
    }

    public void setReddotList(List<ReddotListEntity> reddotList) {
        this.reddotList = reddotList;
    }

    /**
     * Null until setReddotList is called; toString then prints reddotList=null.
     */
    private List<ReddotListEntity> reddotList;

    @Override
    public String toString() {
        return "RedDot{" +
                "reddotList=" + reddotList +
                '}';
    }


    public static class ReddotListEntity {

        private int boardId;
        /**
         * Defaults to false, and boardId to 0, when never set.
         */
        private boolean showReddot;
        private String lastRefreshTime;

        public int getBoardId() {
            return boardId;
        }

        public void setBoardId(int boardId) {
            this.boardId = boardId;
        }

        public boolean isShowReddot() {
            return showReddot;
        }

        public void setShowReddot(boolean showReddot) {
            this.showReddot = showReddot;
        }

        public String getLastRefreshTime() {
            return lastRefreshTime;
        }

        public void setLastRefreshTime(String lastRefreshTime) {
            this.lastRefreshTime = lastRefreshTime;
        }

        @Override
        public String toString() {
            // lastRefreshTime is wrapped in single quotes, so a null value prints as 'null'.
            return "ReddotListEntity{" +
                    "boardId=" + boardId +
                    ", showReddot=" + showReddot +
                    ", lastRefreshTime='" + lastRefreshTime + '\'' +
                    '}';
        }

    }

}
