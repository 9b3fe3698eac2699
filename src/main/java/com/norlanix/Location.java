/*
 * Describes a warehouse location whose identity is its UID. equals and hashCode look only at
 * locUID, and a Location also equals a String holding the same UID. Name, barcode, zone, bailor,
 * warehouse and the Gson-mapped LocationType describe it. toString returns the name, so the object
 * can be shown directly as text.
 */
package com.norlanix;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

 public class  Location {
    public static final int LOCATION_CELL = 0;       
    public static final int LOCATION_CONTAINER = 1;       
    
    public String locBC;   
    public String getLocUID() {
        return locUID;
    }
    public String  locUID;         
    public String locName;  
    public BaseUnit bailor;
    public BaseUnit warehouse;
    public String   locZone; 
    public boolean  shouldCheckBailor;
    public int locType;
    
    
    
    /**
     * The shorter constructors chain here and fill a missing UID or barcode with an empty string.
     * Location("A1") therefore has UID "" and equals every other Location whose UID is "".
     */
    public Location(String uid, String name,String barcode){
        this.locUID=uid;
        this.locName=name;
        this.locBC=barcode;
    }
    
    public Location(String name){
        this("",name,"");
    }
    public Location(){
        this("","","");
    }

    // Equal to another location or to a plain UID string with the same UID.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Location) {
            return locUID.equals(((Location) o).getLocUID());
        }
        if (o instanceof String) {
            return locUID.equals(o);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only locUID to match equals; a null locUID hashes to 0.
        return Objects.hashCode(locUID);
    }
    
    public boolean isBufferZone() {
        // The constant is on the left, so a null locZone returns false.
        return "ЗонаБуфер".equals(locZone);
    }
 
    public enum LocationType{
        /**
         * Each constant carries a SerializedName value.
         */
        @SerializedName("ЯчейкаЗонаСклада") ZONE,
        @SerializedName("ЯчейкаРяд") ROW,
        @SerializedName("ЯчейкаСтойка") RACK,
        @SerializedName("ЯчейкаУровень") LEVEL,
        @SerializedName("ЯчейкаКонечная") FINAL
    }
    public LocationType type;
    
    @Override
    public String toString() {
        return locName;
    }
    
    
}
