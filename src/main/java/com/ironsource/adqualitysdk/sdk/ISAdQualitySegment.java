/*
 * Describes the host's user segment: name, age, gender, level, paying state, creation date and
 * free-form custom data. Unset values use sentinels: age and level hold -1, strings and isPaying
 * hold null, and the creation date holds 0. Every setter overwrites the field directly.
 */
package com.ironsource.adqualitysdk.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ISAdQualitySegment {
    private String name;
    private int age = -1;
    private String gender;
    private int level = -1;
    /**
     * Stays null until setIsPaying is called, which lets readers tell "not given" from false. Each
     * call makes a new AtomicBoolean.
     */
    private AtomicBoolean isPaying;
    private long userCreationDate;
    private final Map<String, String> customData = new HashMap<>();

    public ISAdQualitySegment() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public AtomicBoolean getIsPaying() {
        return isPaying;
    }

    public void setIsPaying(boolean isPaying) {
        this.isPaying = new AtomicBoolean(isPaying);
    }

    public long getUserCreationDate() {
        return userCreationDate;
    }

    public void setUserCreationDate(long userCreationDate) {
        this.userCreationDate = userCreationDate;
    }

    /**
     * Returns the live map, so changes made through it alter this segment.
     */
    public Map<String, String> getCustomData() {
        return customData;
    }

    /**
     * A repeated key replaces the earlier value. HashMap accepts a null key and null values.
     */
    public void setCustomData(String key, String value) {
        customData.put(key, value);
    }
}
