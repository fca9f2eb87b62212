/*
 * CloudDB record for a user keyed by uid. Its getters hide missing values: null strings come back
 * as "" and null dates as a fresh current-time Date, so callers can't tell unset from empty
 * through them. sex and vipType start at 0 and carry a not-null default of 0, though their setters
 * accept null.
 */
package com.raldator.login;

import com.huawei.agconnect.cloud.database.CloudDBZoneObject;
import com.huawei.agconnect.cloud.database.annotations.DefaultValue;
import com.huawei.agconnect.cloud.database.annotations.NotNull;
import com.huawei.agconnect.cloud.database.annotations.PrimaryKeys;

import java.util.Date;

@PrimaryKeys("uid")
public final class UserInfo extends CloudDBZoneObject {

    public UserInfo() {
        super(UserInfo.class);
    }

    //用户ID
    private String uid;
    private String avatar; //头像
    private String nickname; //昵称
    /**
     * The Java initializer repeats the annotated default, so a newly constructed object already
     * holds 0.
     */
    @DefaultValue(intValue = 0)
    @NotNull
    private Integer sex = 0;  //性别 默认0
    //阶段
    private String stage;
    //过期时间
    private Date expireDate;
    @DefaultValue(intValue = 0)
    @NotNull
    private Integer vipType = 0;
    private Date createDate; //创建时间
    private String goodCodes;  //商品编码，逗号分隔

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getSex() {
        return sex;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStage() {
        return stage == null ? "" : stage;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public Date getExpireDate() {
        // Each read of an unset date builds a new Date, so two reads can differ.
        return expireDate == null ? new Date() : expireDate;
    }

    public void setVipType(Integer vipType) {
        this.vipType = vipType;
    }

    public Integer getVipType() {
        return vipType;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getCreateDate() {
        return createDate == null ? new Date() : createDate;
    }

    public void setGoodCodes(String goodCodes) {
        // Appends rather than replaces: "A" then "B" stores "A,B", "A" twice gives "A,A", and null
        // on a non-empty value gives "A,null"; once non-empty, this setter cannot clear it.
        if (this.goodCodes != null && !this.goodCodes.isEmpty()) {
            this.goodCodes = this.goodCodes + "," + goodCodes;
        } else {
            this.goodCodes = goodCodes;
        }
    }

    public String getGoodCodes() {
        return goodCodes == null ? "" : goodCodes;
    }
}
