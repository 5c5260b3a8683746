/*
 * Describes one activity as a serializable data tree. HuoDongPaiDetail holds a single
 * ActivityEntity, which holds its title image, its apply model and a list of inside images, each a
 * nested Serializable class. Every field has a plain getter and setter with no checks or derived
 * values, so unset ints read 0, booleans read false and references read null. Some facts are held
 * twice, as an id and as an object (titleImgId beside titleImg, applyModelId beside applyModel),
 * and no setter keeps such a pair in step. Only InsideImgListEntity and ApplyModelEntity override
 * toString.
 */
package com.dralelix.android.ycpai.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the runtime derives one from
 * each class's shape. Changing a class's fields breaks reading back objects serialized before the
 * change.
 */
public class HuoDongPaiDetail implements Serializable {

    /**
     * Null until setActivity is called. The getter returns the stored reference, not a copy.
     */
    private ActivityEntity activity;

    public void setActivity(ActivityEntity activity) {
        this.activity = activity;
    }

    public ActivityEntity getActivity() {
        return activity;
    }

    /**
     * Static nested, so it serializes on its own. The List implementation placed in insideImgList
     * must itself be serializable, or writing the entity fails.
     */
    public static class ActivityEntity implements Serializable {

        private int activityId;
        private int categoryId;
        private String categoryName;
        private String categoryColor;
        private String title;
        /**
         * titleImgId and titleImg are set apart. setTitleImg does not update titleImgId, so the
         * two can disagree, and code reading one does not see changes made to the other.
         */
        private int titleImgId;
        private String mainText;
        private String cost;
        private String location;
        private String originator;
        private String contactMethod;
        private String provider;
        /**
         * Start and end times are raw strings. Nothing here parses them or checks that endTime
         * comes after startTime.
         */
        private String startTime;
        private String endTime;
        /**
         * needApply and applyModel are independent: needApply can be true while applyModel is
         * null, so a reader of applyModel needs its own null check.
         */
        private boolean needApply;
        /**
         * applyModelId is an int kept apart from applyModel.getModelId(), and the two are never
         * compared.
         */
        private int applyModelId;
        /**
         * Read through isPinned() but written through setIsPinned, so the getter and setter names
         * do not match.
         */
        private boolean isPinned;
        private String shareUrl;
        /**
         * Defaults to false, so isCommentDisabled() returns false on a freshly built entity.
         */
        private boolean commentDisabled;
        private String frontendSortTime;
        private TitleImgEntity titleImg;
        private ApplyModelEntity applyModel;
        private List<InsideImgListEntity> insideImgList;
        /**
         * Counters are plain ints with no bounds check. Setters accept any value, negatives
         * included, and an increment made by a caller wraps silently past 2147483647.
         */
        private int viewCount;
        private int commentCount;
        private int upCount;
        private int applyCount;
        /**
         * enableShare and enableShareInnerlink are separate flags; neither implies the other, and
         * shareUrl is held apart from both.
         */
        private boolean enableShare;
        private boolean enableShareInnerlink;

        public boolean isEnableShare() {
            return enableShare;
        }

        public void setEnableShare(boolean enableShare) {
            this.enableShare = enableShare;
        }

        public boolean isEnableShareInnerlink() {
            return enableShareInnerlink;
        }

        public void setEnableShareInnerlink(boolean enableShareInnerlink) {
            this.enableShareInnerlink = enableShareInnerlink;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getUpCount() {
            return upCount;
        }

        public void setUpCount(int upCount) {
            this.upCount = upCount;
        }

        public int getApplyCount() {
            return applyCount;
        }

        public void setApplyCount(int applyCount) {
            this.applyCount = applyCount;
        }

        /**
         * Returns the stored list itself, so adding to it changes this entity.
         */
        public List<InsideImgListEntity> getInsideImgList() {
            return insideImgList;
        }

        public void setInsideImgList(List<InsideImgListEntity> insideImgList) {
            this.insideImgList = insideImgList;
        }

        public boolean isPinned() {
            return isPinned;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCategoryColor(String categoryColor) {
            this.categoryColor = categoryColor;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleImgId(int titleImgId) {
            this.titleImgId = titleImgId;
        }

        public void setMainText(String mainText) {
            this.mainText = mainText;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setOriginator(String originator) {
            this.originator = originator;
        }

        public void setContactMethod(String contactMethod) {
            this.contactMethod = contactMethod;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setNeedApply(boolean needApply) {
            this.needApply = needApply;
        }

        public void setApplyModelId(int applyModelId) {
            this.applyModelId = applyModelId;
        }

        public void setIsPinned(boolean isPinned) {
            this.isPinned = isPinned;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setCommentDisabled(boolean commentDisabled) {
            this.commentDisabled = commentDisabled;
        }

        public void setFrontendSortTime(String frontendSortTime) {
            this.frontendSortTime = frontendSortTime;
        }

        public void setTitleImg(TitleImgEntity titleImg) {
            this.titleImg = titleImg;
        }

        public void setApplyModel(ApplyModelEntity applyModel) {
            this.applyModel = applyModel;
        }

        public int getActivityId() {
            return activityId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryColor() {
            return categoryColor;
        }

        public String getTitle() {
            return title;
        }

        public int getTitleImgId() {
            return titleImgId;
        }

        public String getMainText() {
            return mainText;
        }

        public String getCost() {
            return cost;
        }

        public String getLocation() {
            return location;
        }

        public String getOriginator() {
            return originator;
        }

        public String getContactMethod() {
            return contactMethod;
        }

        public String getProvider() {
            return provider;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public boolean isNeedApply() {
            return needApply;
        }

        public int getApplyModelId() {
            return applyModelId;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public boolean isCommentDisabled() {
            return commentDisabled;
        }

        public String getFrontendSortTime() {
            return frontendSortTime;
        }

        public TitleImgEntity getTitleImg() {
            return titleImg;
        }

        public ApplyModelEntity getApplyModel() {
            return applyModel;
        }

        /**
         * Its activityId is its own field, not read from the enclosing ActivityEntity. A static
         * nested class has no link to an outer instance, so the two ids can differ.
         */
        public static class InsideImgListEntity implements Serializable {

            private int insideImgId;
            private int activityId;
            /**
             * imgRef, imgSrc and imgAlt are three free strings, and none is checked against or
             * derived from another.
             */
            private String imgRef;
            private String imgSrc;
            private String imgAlt;

            public int getInsideImgId() {
                return insideImgId;
            }

            public void setInsideImgId(int insideImgId) {
                this.insideImgId = insideImgId;
            }

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public String getImgRef() {
                return imgRef;
            }

            public void setImgRef(String imgRef) {
                this.imgRef = imgRef;
            }

            public String getImgSrc() {
                return imgSrc;
            }

            public void setImgSrc(String imgSrc) {
                this.imgSrc = imgSrc;
            }

            public String getImgAlt() {
                return imgAlt;
            }

            public void setImgAlt(String imgAlt) {
                this.imgAlt = imgAlt;
            }

            /**
             * Quoted string fields show a null as 'null' and an empty value as ''. For example, an
             * unset imgAlt prints imgAlt='null', while the int ids print bare, as insideImgId=0.
             */
            @Override
            public String toString() {
                return "InsideImgListEntity{" +
                        "insideImgId=" + insideImgId +
                        ", activityId=" + activityId +
                        ", imgRef='" + imgRef + '\'' +
                        ", imgSrc='" + imgSrc + '\'' +
                        ", imgAlt='" + imgAlt + '\'' +
                        '}';
            }

        }

        /**
         * Has no toString override, so printing it yields Object's class name and hash code rather
         * than its fields.
         */
        public static class TitleImgEntity implements Serializable {

            private int associateId;
            private String bigFormatUrl;
            /**
             * mediumFormatUrl and description are declared as Object, so they accept any value and
             * readers must check the runtime type before use. Serializing the entity throws
             * NotSerializableException if either holds a value that is not Serializable.
             */
            private Object mediumFormatUrl;
            private String smallFormatUrl;
            /**
             * A plain int that nothing here sorts by or bounds.
             */
            private int priority;
            private Object description;

            public void setAssociateId(int associateId) {
                this.associateId = associateId;
            }

            public void setBigFormatUrl(String bigFormatUrl) {
                this.bigFormatUrl = bigFormatUrl;
            }

            public void setMediumFormatUrl(Object mediumFormatUrl) {
                this.mediumFormatUrl = mediumFormatUrl;
            }

            public void setSmallFormatUrl(String smallFormatUrl) {
                this.smallFormatUrl = smallFormatUrl;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public int getAssociateId() {
                return associateId;
            }

            public String getBigFormatUrl() {
                return bigFormatUrl;
            }

            public Object getMediumFormatUrl() {
                return mediumFormatUrl;
            }

            public String getSmallFormatUrl() {
                return smallFormatUrl;
            }

            public int getPriority() {
                return priority;
            }

            public Object getDescription() {
                return description;
            }
        }

        /**
         * Holds a model id and name, an apply window given as two raw time strings, and a set of
         * int fields. Its modelId is separate from ActivityEntity.applyModelId.
         */
        public static class ApplyModelEntity implements Serializable {

            private int modelId;
            private String modelName;
            /**
             * The window is neither parsed nor ordered, so applyEndTime may precede applyStartTime
             * without any error.
             */
            private String applyStartTime;
            private String applyEndTime;
            /**
             * These fields are ints despite their names and hold no text. Each defaults to 0 when
             * unset and accepts any int.
             */
            private int contactName;
            private int mobileNumber;
            private int identityNumber;
            private int contactEmail;
            private int residentialAddr;
            private int residentialCommunity;
            private int partnerName;
            private int gender;
            private int age;
            private int maritalStatus;
            private int remark;
            private int needImg;

            public void setModelId(int modelId) {
                this.modelId = modelId;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public void setApplyStartTime(String applyStartTime) {
                this.applyStartTime = applyStartTime;
            }

            public void setApplyEndTime(String applyEndTime) {
                this.applyEndTime = applyEndTime;
            }

            public void setContactName(int contactName) {
                this.contactName = contactName;
            }

            public void setMobileNumber(int mobileNumber) {
                this.mobileNumber = mobileNumber;
            }

            public void setIdentityNumber(int identityNumber) {
                this.identityNumber = identityNumber;
            }

            public void setContactEmail(int contactEmail) {
                this.contactEmail = contactEmail;
            }

            public void setResidentialAddr(int residentialAddr) {
                this.residentialAddr = residentialAddr;
            }

            public void setResidentialCommunity(int residentialCommunity) {
                this.residentialCommunity = residentialCommunity;
            }

            public void setPartnerName(int partnerName) {
                this.partnerName = partnerName;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setMaritalStatus(int maritalStatus) {
                this.maritalStatus = maritalStatus;
            }

            public void setRemark(int remark) {
                this.remark = remark;
            }

            public int getNeedImg() {
                return needImg;
            }

            public void setNeedImg(int needImg) {
                this.needImg = needImg;
            }

            public int getModelId() {
                return modelId;
            }

            public String getModelName() {
                return modelName;
            }

            public String getApplyStartTime() {
                return applyStartTime;
            }

            public String getApplyEndTime() {
                return applyEndTime;
            }

            public int getContactName() {
                return contactName;
            }

            public int getMobileNumber() {
                return mobileNumber;
            }

            public int getIdentityNumber() {
                return identityNumber;
            }

            public int getContactEmail() {
                return contactEmail;
            }

            public int getResidentialAddr() {
                return residentialAddr;
            }

            public int getResidentialCommunity() {
                return residentialCommunity;
            }

            public int getPartnerName() {
                return partnerName;
            }

            public int getGender() {
                return gender;
            }

            public int getAge() {
                return age;
            }

            public int getMaritalStatus() {
                return maritalStatus;
            }

            public int getRemark() {
                return remark;
            }

            /**
             * Prints every field in declaration order, quoting only modelName and the two time
             * strings because the rest are ints. For example, an unset model prints modelId=0,
             * modelName='null'.
             */
            @Override
            public String toString() {
                return "ApplyModelEntity{" +
                        "modelId=" + modelId +
                        ", modelName='" + modelName + '\'' +
                        ", applyStartTime='" + applyStartTime + '\'' +
                        ", applyEndTime='" + applyEndTime + '\'' +
                        ", contactName=" + contactName +
                        ", mobileNumber=" + mobileNumber +
                        ", identityNumber=" + identityNumber +
                        ", contactEmail=" + contactEmail +
                        ", residentialAddr=" + residentialAddr +
                        ", residentialCommunity=" + residentialCommunity +
                        ", partnerName=" + partnerName +
                        ", gender=" + gender +
                        ", age=" + age +
                        ", maritalStatus=" + maritalStatus +
                        ", remark=" + remark +
                        ", needImg=" + needImg +
                        '}';
            }

        }
    }
}
