/*
 * Holds one city or airport choice as nullable strings and can copy itself into an independent
 * instance. Callers read and write each value through plain accessors. clone copies all eleven
 * fields onto a fresh object, so changing the copy leaves the source untouched.
 */
package com.ixvelia.welmevel.flightentrance.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlightCityEntity {
    @Nullable
    private String airPortCode;
    @Nullable
    private String airPortFullName;
    @Nullable
    private String airPortShortName;
    @Nullable
    private String chooseType;
    @Nullable
    private String cityCode;
    @Nullable
    private String cityId;
    @Nullable
    private String cityName;
    /**
     * Kept as a String rather than a boolean, so callers compare its text. Its accessors are named
     * isInter and setInter, not after the field name.
     */
    @Nullable
    private String isInter;
    @Nullable
    private String nameType;
    @Nullable
    private String showName;
    @Nullable
    private String timeZone;

    /**
     * Builds a new instance with new and assigns every field directly instead of calling
     * Object.clone, so no Cloneable check or CloneNotSupportedException is involved. Every field
     * is an immutable String, so this field-by-field copy already gives a fully independent
     * object. A field added later must also be copied here, or the copy will keep it null.
     */
    @NotNull
    public final FlightCityEntity clone() {
        FlightCityEntity flightCityEntity = new FlightCityEntity();
        flightCityEntity.cityId = this.cityId;
        flightCityEntity.cityCode = this.cityCode;
        flightCityEntity.cityName = this.cityName;
        flightCityEntity.airPortCode = this.airPortCode;
        flightCityEntity.airPortFullName = this.airPortFullName;
        flightCityEntity.airPortShortName = this.airPortShortName;
        flightCityEntity.isInter = this.isInter;
        flightCityEntity.showName = this.showName;
        flightCityEntity.nameType = this.nameType;
        flightCityEntity.chooseType = this.chooseType;
        flightCityEntity.timeZone = this.timeZone;
        return flightCityEntity;
    }

    @Nullable
    public final String getAirPortCode() {
        return this.airPortCode;
    }

    @Nullable
    public final String getAirPortFullName() {
        return this.airPortFullName;
    }

    @Nullable
    public final String getAirPortShortName() {
        return this.airPortShortName;
    }

    @Nullable
    public final String getChooseType() {
        return this.chooseType;
    }

    @Nullable
    public final String getCityCode() {
        return this.cityCode;
    }

    @Nullable
    public final String getCityId() {
        return this.cityId;
    }

    @Nullable
    public final String getCityName() {
        return this.cityName;
    }

    @Nullable
    public final String getNameType() {
        return this.nameType;
    }

    @Nullable
    public final String getShowName() {
        return this.showName;
    }

    @Nullable
    public final String getTimeZone() {
        return this.timeZone;
    }

    /**
     * Returns the String flag itself, which is null when never set; despite the is prefix it is
     * not a boolean test.
     */
    @Nullable
    public final String isInter() {
        return this.isInter;
    }

    public final void setAirPortCode(@Nullable String airPortCode) {
        this.airPortCode = airPortCode;
    }

    public final void setAirPortFullName(@Nullable String airPortFullName) {
        this.airPortFullName = airPortFullName;
    }

    public final void setAirPortShortName(@Nullable String airPortShortName) {
        this.airPortShortName = airPortShortName;
    }

    public final void setChooseType(@Nullable String chooseType) {
        this.chooseType = chooseType;
    }

    public final void setCityCode(@Nullable String cityCode) {
        this.cityCode = cityCode;
    }

    public final void setCityId(@Nullable String cityId) {
        this.cityId = cityId;
    }

    public final void setCityName(@Nullable String cityName) {
        this.cityName = cityName;
    }

    /**
     * Pairs with isInter(); the value is stored unchanged, null included.
     */
    public final void setInter(@Nullable String info) {
        this.isInter = info;
    }

    public final void setNameType(@Nullable String nameType) {
        this.nameType = nameType;
    }

    public final void setShowName(@Nullable String showName) {
        this.showName = showName;
    }

    public final void setTimeZone(@Nullable String timeZone) {
        this.timeZone = timeZone;
    }
}
