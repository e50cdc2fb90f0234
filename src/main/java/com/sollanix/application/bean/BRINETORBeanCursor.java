/*
 * Stores BRINETORBean objects in ObjectBox. The store creates this cursor through Factory inside a
 * transaction, and put reads each getter, pairs the value with its property id from BRINETORBean_
 * and hands the pairs to the native cursor in batches. The first batch carries PUT_FLAG_FIRST and
 * the middle ones carry no flag. Only the last batch carries the object key and PUT_FLAG_COMPLETE,
 * so the batches must stay in that order. The key the store returns is then written back into the
 * entity.
 */
package com.sollanix.application.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes BRINETORBean objects. Its 23 strings take five four-string calls and the three string
 * slots of the last call, which also carries isMarked and completes the put.
 */
public final class BRINETORBeanCursor extends Cursor<BRINETORBean> {
    /**
     * Shared getter that turns a null id into 0, so getId never unboxes null.
     */
    private static final BRINETORBean_.BRINETORBeanIdGetter ID_GETTER = BRINETORBean_.__ID_GETTER;

    /**
     * Property ids copied once from BRINETORBean_; put sends them to say which property each value
     * belongs to.
     */
    private static final int __ID_type = BRINETORBean_.type.id;
    private static final int __ID_value = BRINETORBean_.value.id;
    private static final int __ID_text = BRINETORBean_.text.id;
    private static final int __ID_description = BRINETORBean_.description.id;
    private static final int __ID_content = BRINETORBean_.content.id;
    private static final int __ID_content_En = BRINETORBean_.content_En.id;
    private static final int __ID_adverseEvent = BRINETORBean_.adverseEvent.id;
    private static final int __ID_adverseEvent_En = BRINETORBean_.adverseEvent_En.id;
    private static final int __ID_define = BRINETORBean_.define.id;
    private static final int __ID_define_En = BRINETORBean_.define_En.id;
    private static final int __ID_comment = BRINETORBean_.comment.id;
    private static final int __ID_comment_En = BRINETORBean_.comment_En.id;
    private static final int __ID_level1 = BRINETORBean_.level1.id;
    private static final int __ID_level1_En = BRINETORBean_.level1_En.id;
    private static final int __ID_level2 = BRINETORBean_.level2.id;
    private static final int __ID_level2_En = BRINETORBean_.level2_En.id;
    private static final int __ID_level3 = BRINETORBean_.level3.id;
    private static final int __ID_level3_En = BRINETORBean_.level3_En.id;
    private static final int __ID_level4 = BRINETORBean_.level4.id;
    private static final int __ID_level4_En = BRINETORBean_.level4_En.id;
    private static final int __ID_level5 = BRINETORBean_.level5.id;
    private static final int __ID_level5_En = BRINETORBean_.level5_En.id;
    private static final int __ID_medDRACode = BRINETORBean_.medDRACode.id;
    private static final int __ID_isMarked = BRINETORBean_.isMarked.id;

    /**
     * Opened by Factory with the transaction and the native cursor handle; the entity info ties it
     * to the BRINETORBean_ model.
     */
    public BRINETORBeanCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, BRINETORBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BRINETORBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(BRINETORBean entity) {
        String type = entity.getType();
        // A null string is sent with property id 0, which marks the slot empty, so the property is
        // left unset instead of written. Every string below follows the same rule.
        int __id_type = type != null ? __ID_type : 0;
        String value = entity.getValue();
        int __id_value = value != null ? __ID_value : 0;
        String text = entity.getText();
        int __id_text = text != null ? __ID_text : 0;
        String description = entity.getDescription();
        int __id_description = description != null ? __ID_description : 0;
        // Opens the put with PUT_FLAG_FIRST. The key argument stays 0 here because the object's
        // key is given only in the last call.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST,
                __id_type, type,
                __id_value, value,
                __id_text, text,
                __id_description, description);

        String content = entity.getContent();
        int __id_content = content != null ? __ID_content : 0;
        String content_En = entity.getContent_En();
        int __id_content_En = content_En != null ? __ID_content_En : 0;
        String adverseEvent = entity.getAdverseEvent();
        int __id_adverseEvent = adverseEvent != null ? __ID_adverseEvent : 0;
        String adverseEvent_En = entity.getAdverseEvent_En();
        int __id_adverseEvent_En = adverseEvent_En != null ? __ID_adverseEvent_En : 0;
        // Middle batches carry no flag and add four more strings to the object already opened.
        collect400000(this.cursor, 0, 0,
                __id_content, content,
                __id_content_En, content_En,
                __id_adverseEvent, adverseEvent,
                __id_adverseEvent_En, adverseEvent_En);

        String define = entity.getDefine();
        int __id_define = define != null ? __ID_define : 0;
        String define_En = entity.getDefine_En();
        int __id_define_En = define_En != null ? __ID_define_En : 0;
        String comment = entity.getComment();
        int __id_comment = comment != null ? __ID_comment : 0;
        String comment_En = entity.getComment_En();
        int __id_comment_En = comment_En != null ? __ID_comment_En : 0;
        collect400000(this.cursor, 0, 0,
                __id_define, define,
                __id_define_En, define_En,
                __id_comment, comment,
                __id_comment_En, comment_En);

        String level1 = entity.getLevel1();
        int __id_level1 = level1 != null ? __ID_level1 : 0;
        String level1_En = entity.getLevel1_En();
        int __id_level1_En = level1_En != null ? __ID_level1_En : 0;
        String level2 = entity.getLevel2();
        int __id_level2 = level2 != null ? __ID_level2 : 0;
        String level2_En = entity.getLevel2_En();
        int __id_level2_En = level2_En != null ? __ID_level2_En : 0;
        collect400000(this.cursor, 0, 0,
                __id_level1, level1,
                __id_level1_En, level1_En,
                __id_level2, level2,
                __id_level2_En, level2_En);

        String level3 = entity.getLevel3();
        int __id_level3 = level3 != null ? __ID_level3 : 0;
        String level3_En = entity.getLevel3_En();
        int __id_level3_En = level3_En != null ? __ID_level3_En : 0;
        String level4 = entity.getLevel4();
        int __id_level4 = level4 != null ? __ID_level4 : 0;
        String level4_En = entity.getLevel4_En();
        int __id_level4_En = level4_En != null ? __ID_level4_En : 0;
        collect400000(this.cursor, 0, 0,
                __id_level3, level3,
                __id_level3_En, level3_En,
                __id_level4, level4,
                __id_level4_En, level4_En);

        String level5 = entity.getLevel5();
        int __id_level5 = level5 != null ? __ID_level5 : 0;
        String level5_En = entity.getLevel5_En();
        int __id_level5_En = level5_En != null ? __ID_level5_En : 0;
        String medDRACode = entity.getMedDRACode();
        int __id_medDRACode = medDRACode != null ? __ID_medDRACode : 0;
        Boolean isMarked = entity.isMarked();
        // isMarked goes into a numeric slot of the last call; when its value is null, its id is 0
        // and the slot is skipped.
        int __id_isMarked = isMarked != null ? __ID_isMarked : 0;
        // A null id is sent as key 0, which asks the store to assign a new key; an id that is
        // already set overwrites that stored object.
        Long id = entity.getId();

        // Completes the put. The three remaining strings take the string slots, the 0, null pair
        // and the trailing zero pairs are unused slots, and isMarked is sent as 1 or 0. The
        // __id_isMarked != 0 test comes first so a null Boolean is never unboxed, which would
        // throw. For example, isMarked null gives id 0 and value 0, so nothing is stored for it.
        long __assignedId = collect313311(this.cursor, id != null ? id : 0,
                PUT_FLAG_COMPLETE,
                __id_level5, level5,
                __id_level5_En, level5_En,
                __id_medDRACode, medDRACode,
                0, null,
                __id_isMarked, __id_isMarked != 0 && isMarked ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // Writes the assigned key back, so a bean first put with id null (say it is assigned 7) is
        // updated, not copied, by its next put.
        entity.setId(__assignedId);

        return __assignedId;
    }

    /**
     * Creates the cursor for the store; BRINETORBean_ hands out one shared instance of this
     * factory.
     */
    public static final class Factory implements CursorFactory<BRINETORBean> {
        @Override
        public Cursor<BRINETORBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BRINETORBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
