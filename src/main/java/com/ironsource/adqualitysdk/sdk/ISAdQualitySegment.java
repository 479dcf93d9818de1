/*
 * Holds user attributes that the app supplies, through plain getters and setters. Each field
 * starts at a sentinel default, so a reader can tell an unset field from a set one. Nothing checks
 * the values: a negative age or level, or a null name, is stored as given.
 */
package com.ironsource.adqualitysdk.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** A user segment the app describes; -1 (or 0 for the creation date, null otherwise) means not set. */
public final class ISAdQualitySegment {
    private String name;
    private int age = -1;
    private String gender;
    private int level = -1;
    /**
     * Stays null until setIsPaying is called, so null means not set. Each call replaces the
     * AtomicBoolean instead of updating the old one, so a reference a caller took earlier keeps
     * the old value.
     */
    private AtomicBoolean isPaying;
    private double inAppPurchasesTotal = -1.0;
    /**
     * Holds 0 until set; the setter stores any long without checking its range or unit.
     */
    private long userCreationDate;
    private final Map<String, String> customData = new HashMap<>();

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

    public double getInAppPurchasesTotal() {
        return inAppPurchasesTotal;
    }

    public void setInAppPurchasesTotal(double inAppPurchasesTotal) {
        this.inAppPurchasesTotal = inAppPurchasesTotal;
    }

    public long getUserCreationDate() {
        return userCreationDate;
    }

    public void setUserCreationDate(long userCreationDate) {
        this.userCreationDate = userCreationDate;
    }

    /**
     * Returns the live map, not a copy, so changes a caller makes through it show in the segment.
     */
    public Map<String, String> getCustomData() {
        return customData;
    }

    /**
     * Adds or overwrites one entry; when a key repeats, only its last value is kept.
     */
    public void setCustomData(String key, String value) {
        customData.put(key, value);
    }
}
