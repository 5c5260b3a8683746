/*
 * Holds one interview page: the interview itself and a list of question-and-answer pairs. The
 * interview carries its intro, status, comment and reply counts, share link, title picture and the
 * interviewed person. Each pair brings the asker's and answerer's details with their texts and
 * times. All types are serializable and read-only through getters that return the stored
 * references. The person type is also reused by the interview list model in the same package.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

/**
 * 问他吧访谈详情：访谈和问答（一页）
 */
public class WenTaBaDetailForV20200 implements Serializable {

    private InterviewEntity interview;
    /**
     * One page of question-and-answer pairs; the getter returns this list itself, not a copy.
     */
    private List<QaListEntity> qaList;

    public InterviewEntity getInterview() {
        return interview;
    }

    public List<QaListEntity> getQaList() {
        return qaList;
    }

    @Override
    public String toString() {
        // The nested types don't override toString, so the interview and each list element print
        // in the default class-name-and-hash form, not field by field.
        return "WenTaBaDetailForV20200{" + "interview=" + interview + ", qaList=" + qaList + '}';
    }

    public static class InterviewEntity implements Serializable {
        private String intro;
        private int status;
        private int comments;
        private int replys;
        private String shareUrl;
        private ImgListEntity titleImg;
        /**
         * Shared with WenTaBaListForV20200, so a change to PersonageEntity changes both models.
         */
        private PersonageEntity personage;

        public String getIntro() {
            return intro;
        }

        public int getStatus() {
            return status;
        }

        public int getComments() {
            return comments;
        }

        public int getReplys() {
            return replys;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public ImgListEntity getTitleImg() {
            return titleImg;
        }

        public PersonageEntity getPersonage() {
            return personage;
        }

        public static class PersonageEntity implements Serializable {
            private String name;
            private String headImg;
            private String summary;
            private String profile;

            public String getName() {
                return name;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getSummary() {
                return summary;
            }

            public String getProfile() {
                return profile;
            }
        }
    }

    public static class QaListEntity implements Serializable {
        /**
         * Question and answer travel together as one entry; either is null if it was never set.
         */
        private QuestionEntity question;
        private AnswerEntity answer;

        public QuestionEntity getQuestion() {
            return question;
        }

        public AnswerEntity getAnswer() {
            return answer;
        }

        public static class QuestionEntity implements Serializable {
            private int questionId;
            private String askText;
            /**
             * Times are kept as raw strings; nothing here parses them.
             */
            private String askTime;
            private String userNickName;
            private String userHeadImg;

            public int getQuestionId() {
                return questionId;
            }

            public String getAskText() {
                return askText;
            }

            public String getAskTime() {
                return askTime;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public String getUserHeadImg() {
                return userHeadImg;
            }
        }

        public static class AnswerEntity implements Serializable {
            /**
             * The answerer's nickname and head image sit beside the text, separate from the
             * asker's in QuestionEntity.
             */
            private String answerText;
            private String answerTime;
            private String userNickName;
            private String userHeadImg;

            public String getAnswerText() {
                return answerText;
            }

            public String getAnswerTime() {
                return answerTime;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public String getUserHeadImg() {
                return userHeadImg;
            }
        }
    }
}
