package com.rentania.mpuzzle.android.entities;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.converter.PropertyConverter;

@Entity
public class PurchasedState implements Serializable {
    @Id
    @Property
    private String code;

    @Convert(converter = PurchasedState.PurchasedTypeConverter.class, columnType = Integer.class)
    private PurchaseType purchaseState = PurchaseType.NONE;

    private static final long serialVersionUID = -981717719521001469L;


    public PurchasedState() {
    }

    @Generated(hash = 3503105)
    public PurchasedState(String code, PurchaseType purchaseState) {
        this.code = code;
        this.purchaseState = purchaseState;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public PurchaseType getPurchaseState() {
        return purchaseState;
    }

    public void setPurchaseState(PurchaseType purchaseState) {
        this.purchaseState = purchaseState;
    }

    public enum PurchaseType{NONE, RESTORED, PURCHASED}

    public static class PurchasedTypeConverter implements PropertyConverter<PurchaseType, Integer> {

        @Override
        public PurchaseType convertToEntityProperty(Integer databaseValue) {
            return PurchaseType.values()[databaseValue];
        }

        @Override
        public Integer convertToDatabaseValue(PurchaseType entityProperty) {
            return entityProperty.ordinal();
        }
    }
}
