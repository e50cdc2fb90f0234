/*
 * Writes ProvinceCodeBean objects into ObjectBox through a native cursor. The static __ID_ fields
 * copy each Property's number from ProvinceCodeBean_. put() sends the fields in two collect calls:
 * the first carries the four string fields, and the second carries the rest and returns the stored
 * id. Factory is the CursorFactory that ProvinceCodeBean_ exposes, so the store creates this
 * cursor for the entity.
 */
package com.sollanix.application.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor锁定键值对Key和值Value的键位置
 * 多增删改查，起到绑定作用。
 */
public final class ProvinceCodeBeanCursor extends Cursor<ProvinceCodeBean> {
    private static final ProvinceCodeBean_.ProvinceCodeBeanIdGetter ID_GETTER = ProvinceCodeBean_.__ID_GETTER;

    /**
     * Each number is read from ProvinceCodeBean_, so this cursor follows any change to a
     * Property's number there.
     */
    private static final int __ID_code = ProvinceCodeBean_.code.id;

    private static final int __ID_id = ProvinceCodeBean_.id.id;

    private static final int __ID_name = ProvinceCodeBean_.name.id;

    private static final int __ID_parentCode = ProvinceCodeBean_.parentCode.id;

    private static final int __ID_type = ProvinceCodeBean_.type.id;

    private static final int __ID_isSelect = ProvinceCodeBean_.isSelect.id;

    private static final int __ID_areaCode = ProvinceCodeBean_.areaCode.id;

    private static final int __ID_areaName = ProvinceCodeBean_.areaName.id;

    public ProvinceCodeBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProvinceCodeBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ProvinceCodeBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * 需要绑定的才进行绑定
     */
    @Override
    public final long put(ProvinceCodeBean entity) {
        String code = entity.getCode();
        // A null field is sent with property number 0 in place of its own number, which leaves it
        // out of the write. Every field below is handled the same way.
        int __id1 = code != null ? __ID_code : 0;
        String id = entity.getId();
        int __id2 = id != null ? __ID_id : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String parentCode = entity.getParentCode();
        int __id4 = parentCode != null ? __ID_parentCode : 0;

        // flag 1: first part of a multi-call put
        collect400000(this.cursor, 0, 1, __id1, code, __id2, id, __id3, name, __id4, parentCode);

        Long sqlId = entity.getSqlId();
        String areaCode = entity.getAreaCode();
        int __id5 = areaCode != null ? __ID_areaCode : 0;
        String areaName = entity.getAreaName();
        int __id6 = areaName != null ? __ID_areaName : 0;
        Integer type = entity.getType();
        int __id7 = type != null ? __ID_type : 0;

        Boolean isSelect = entity.isSelect();
        int __id8 = isSelect != null ? __ID_isSelect : 0;
        // flag 2: completes the put and returns the entity id
        long firstId = collect313311(this.cursor, sqlId != null ? sqlId : 0,
                2, __id5, areaCode, __id6,
                areaName, 0, null, 0,
                null, __id7, __id7 != 0 ? type : 0,
                __id8, __id8 != 0 && isSelect ? 1 : 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0.0F, 0, 0.0);
        // Writing the returned id back means a bean put with a null sqlId holds its assigned id
        // afterwards, and a later put sends that id as its key.
        entity.setSqlId(firstId);
        return firstId;
    }

    public static final class Factory implements CursorFactory<ProvinceCodeBean> {
        @Override
        public Cursor<ProvinceCodeBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProvinceCodeBeanCursor(tx, cursor, boxStore);
        }
    }
}
