/*
 * Serializable list of interview summaries, each with an id, subject, intro, comment count, title
 * picture, the person and a time string.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

/**
 * 问他吧访谈列表
 */
public class WenTaBaListForV20200 implements Serializable {

    private List<InterviewListEntity> interviewList;

    public List<InterviewListEntity> getInterviewList() {
        return interviewList;
    }

    public static class InterviewListEntity implements Serializable {
        private int id;
        private String subject;
        private String intro;
        private int comments;
        private ImgListEntity titleImg;
        /**
         * Reuses the detail model's PersonageEntity, so list and detail data share one person
         * shape.
         */
        private WenTaBaDetailForV20200.InterviewEntity.PersonageEntity personage;
        /**
         * Kept as the raw string received; no parsing or formatting happens here.
         */
        private String fstime;

        public int getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getIntro() {
            return intro;
        }

        public int getComments() {
            return comments;
        }

        public ImgListEntity getTitleImg() {
            return titleImg;
        }

        public WenTaBaDetailForV20200.InterviewEntity.PersonageEntity getPersonage() {
            return personage;
        }

        public String getFstime() {
            return fstime;
        }
    }
}
