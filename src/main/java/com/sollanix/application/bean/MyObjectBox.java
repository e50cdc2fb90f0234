/*
 * Builds the ObjectBox store setup for the twelve entities of this package. builder() starts a
 * BoxStoreBuilder from the binary model that getModel() assembles, then registers each entity's
 * EntityInfo instance on it. getModel() records the highest entity, index and relation numbers,
 * then calls one buildEntity method per entity. Each of those methods describes the entity's
 * properties and closes it with entityDone() before the next one is opened. The names and numbers
 * written here have to match the generated _ classes. For example, Manager is entity 3, and
 * Manager_ numbers sqlId, managerCount, isMute and isBlocked 1 to 4.
 */
package com.sollanix.application.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;

public class MyObjectBox {

    /**
     * Registers the same twelve entities that getModel() describes, with one EntityInfo instance
     * each, in alphabetical order. The returned builder is not built here; callers configure and
     * build it.
     */
    public static BoxStoreBuilder builder() {
        // getModel() runs first, and its bytes go to the builder's constructor before any entity
        // is registered.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(BRINETORBean_.__INSTANCE);
        builder.entity(BRINETORSearchHistory_.__INSTANCE);
        builder.entity(CollegeSearchHistory_.__INSTANCE);
        builder.entity(DocSearchHistory_.__INSTANCE);
        builder.entity(EventAssistant_.__INSTANCE);
        builder.entity(LastManagerMessageDto_.__INSTANCE);
        builder.entity(Manager_.__INSTANCE);
        builder.entity(ProvinceCodeBean_.__INSTANCE);
        builder.entity(QaAssistant_.__INSTANCE);
        builder.entity(RenleDorBean_.__INSTANCE);
        builder.entity(RenleDorImageBean_.__INSTANCE);
        builder.entity(SearchHistory_.__INSTANCE);
        return builder;
    }

    /**
     * Returns the bytes produced by ModelBuilder.build(). The model is assembled again on every
     * call to builder().
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair repeats CollegeSearchHistory's id(12, ...), which is the highest entity number
        // present.
        modelBuilder.lastEntityId(12, 4412227538509587492L);
        // None of the buildEntity methods below declares an index.
        modelBuilder.lastIndexId(0, 0L);
        // This pair repeats the relation in buildEntityRenleDorBean, the only relation in the
        // model.
        modelBuilder.lastRelationId(1, 438033453694826923L);

        // Calls run in alphabetical order, not entity-number order. For example, BRINETORBean is 11
        // and EventAssistant is 1.
        buildEntityBRINETORBean(modelBuilder);
        buildEntityBRINETORSearchHistory(modelBuilder);
        buildEntityCollegeSearchHistory(modelBuilder);
        buildEntityDocSearchHistory(modelBuilder);
        buildEntityEventAssistant(modelBuilder);
        buildEntityLastManagerMessageDto(modelBuilder);
        buildEntityManager(modelBuilder);
        buildEntityProvinceCodeBean(modelBuilder);
        buildEntityQaAssistant(modelBuilder);
        buildEntityRenleDorBean(modelBuilder);
        buildEntityRenleDorImageBean(modelBuilder);
        buildEntitySearchHistory(modelBuilder);
        // build() is called only after all twelve entities have been closed with entityDone().
        return modelBuilder.build();
    }

    /**
     * Every entity follows the same pattern. entity(name) opens it and id(n, ...) gives its entity
     * number. lastPropertyId(k, ...) repeats the number and long of its highest-numbered property. Each
     * property(name, type) is followed by id(number, long), and entityDone() closes the entity.
     */
    private static void buildEntityBRINETORBean(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("BRINETORBean");
        // lastPropertyId(25, ...) echoes isMarked's id(25, ...) below.
        entityBuilder.id(11, 6957864377265239134L).lastPropertyId(25, 2779528593638701659L);
        // Type 6 with flags(3) is the same pair ProvinceCodeBean uses for its sqlId, which
        // ProvinceCodeBean_ declares as a Long.class id.
        entityBuilder.property("id", 6).id(1, 8814726695826875470L).flags(3);
        // Type 9 is the code used for every property that ProvinceCodeBean_ declares as
        // String.class, such as code and name.
        entityBuilder.property("type", 9).id(2, 1472911159282857898L);
        entityBuilder.property("value", 9).id(3, 5199688575249860158L);
        entityBuilder.property("text", 9).id(4, 1001573795646343322L);
        entityBuilder.property("description", 9).id(5, 5629301141203415876L);
        entityBuilder.property("content", 9).id(6, 3090955580394504823L);
        entityBuilder.property("content_En", 9).id(7, 162387672339862901L);
        entityBuilder.property("adverseEvent", 9).id(8, 9074882774701919775L);
        entityBuilder.property("adverseEvent_En", 9).id(9, 5623315502840697504L);
        entityBuilder.property("define", 9).id(10, 5655721042009936911L);
        entityBuilder.property("define_En", 9).id(11, 45410165599889713L);
        entityBuilder.property("comment", 9).id(12, 3111540812338028363L);
        entityBuilder.property("comment_En", 9).id(13, 6660709072322910684L);
        entityBuilder.property("level1", 9).id(14, 5354580432908631447L);
        entityBuilder.property("level1_En", 9).id(15, 7848641997010568187L);
        entityBuilder.property("level2", 9).id(16, 2863356120499160071L);
        entityBuilder.property("level2_En", 9).id(17, 3038845444873070269L);
        entityBuilder.property("level3", 9).id(18, 6518411750705626068L);
        entityBuilder.property("level3_En", 9).id(19, 8195051475353281031L);
        entityBuilder.property("level4", 9).id(20, 3696581932017158331L);
        entityBuilder.property("level4_En", 9).id(21, 5558141017148270070L);
        entityBuilder.property("level5", 9).id(22, 3817917692310463596L);
        entityBuilder.property("level5_En", 9).id(23, 2048472127961185022L);
        entityBuilder.property("medDRACode", 9).id(24, 8052901619123223299L);
        // isMarked is the only property of this entity with flags(2). ProvinceCodeBean uses
        // flags(2) on type and isSelect, which ProvinceCodeBean_ declares as Integer.class and
        // Boolean.class. Type 1 matches a boolean, as Manager_ shows for isMute.
        entityBuilder.property("isMarked", 1).id(25, 2779528593638701659L).flags(2);
        entityBuilder.entityDone();
    }

    private static void buildEntityBRINETORSearchHistory(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("BRINETORSearchHistory");
        // lastPropertyId(2, ...) repeats the text property's pair, so id and text are this
        // entity's only properties. CollegeSearchHistory, DocSearchHistory and SearchHistory below
        // follow the same two-property layout, each with its own numbers and longs.
        entityBuilder.id(10, 8494464526326569367L).lastPropertyId(2, 8508018038242228436L);
        entityBuilder.property("id", 6).id(1, 9154636774839953351L).flags(3);
        entityBuilder.property("text", 9).id(2, 8508018038242228436L);
        entityBuilder.entityDone();
    }

    private static void buildEntityCollegeSearchHistory(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("CollegeSearchHistory");
        entityBuilder.id(12, 4412227538509587492L).lastPropertyId(2, 7205418357418711658L);
        entityBuilder.property("id", 6).id(1, 2812708190238386917L).flags(3);
        entityBuilder.property("text", 9).id(2, 7205418357418711658L);
        entityBuilder.entityDone();
    }

    private static void buildEntityDocSearchHistory(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("DocSearchHistory");
        entityBuilder.id(9, 4465410138320131934L).lastPropertyId(2, 4688584997070258725L);
        entityBuilder.property("id", 6).id(1, 7756132751197353559L).flags(3);
        entityBuilder.property("text", 9).id(2, 4688584997070258725L);
        entityBuilder.entityDone();
    }

    private static void buildEntityEventAssistant(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("EventAssistant");
        // Entity number 1 is the lowest in the model, even though this method runs fifth.
        entityBuilder.id(1, 1700009749145627773L).lastPropertyId(3, 7559494706354445166L);
        // flags(1) appears on EventAssistant, LastManagerMessageDto, Manager, QaAssistant and
        // RenleDorBean. All of them except RenleDorBean mark their id with flags(1) instead of flags(3).
        entityBuilder.flags(1);
        // Type 6 with flags(1) is also the form used by Manager and QaAssistant, whose _ classes
        // declare sqlId as Long.TYPE.
        entityBuilder.property("sqlId", 6).id(1, 4689222863784330261L).flags(1);
        // Type 5 appears where a _ class declares an int, as with managerCount in Manager_ and
        // qaAssistantCount in QaAssistant_.
        entityBuilder.property("eventAssistantCount", 5).id(2, 6291501513178051994L);
        entityBuilder.property("isBlocked", 1).id(3, 7559494706354445166L);
        entityBuilder.entityDone();
    }

    private static void buildEntityLastManagerMessageDto(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("LastManagerMessageDto");
        // lastPropertyId(10, ...) repeats systemMessageId's pair, the last of this entity's ten
        // properties.
        entityBuilder.id(2, 3657378956544194379L).lastPropertyId(10, 3473374664342301304L);
        entityBuilder.flags(1);
        entityBuilder.property("sqlId", 6).id(1, 2694489398313188880L).flags(1);
        entityBuilder.property("creationTime", 9).id(2, 2036664265859291961L);
        // This id is a string property numbered 3. It is separate from sqlId, the property
        // numbered 1 that carries the id flag.
        entityBuilder.property("id", 9).id(3, 9177333020578064621L);
        entityBuilder.property("isRead", 1).id(4, 5767991945854475672L);
        entityBuilder.property("content", 9).id(5, 233964048044911914L);
        entityBuilder.property("messageContent", 9).id(6, 42065889138936542L);
        entityBuilder.property("messageTitle", 9).id(7, 4829809734790542650L);
        entityBuilder.property("receiverId", 9).id(8, 7081856303319065971L);
        // sourceData is the only property in the model with type 13.
        entityBuilder.property("sourceData", 13).id(9, 1833075047306064680L);
        entityBuilder.property("systemMessageId", 9).id(10, 3473374664342301304L);
        entityBuilder.entityDone();
    }

    private static void buildEntityManager(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Manager");
        // Entity 3 and the property numbers 1 to 4 match Manager_.__ENTITY_ID and the second
        // number of each Property in Manager_.
        entityBuilder.id(3, 551992673369411778L).lastPropertyId(4, 7561762081160512322L);
        entityBuilder.flags(1);
        // The flags(1) id here goes with Manager_'s sqlId, which is declared with Long.TYPE and
        // true as its id marker.
        entityBuilder.property("sqlId", 6).id(1, 923612212388770003L).flags(1);
        entityBuilder.property("managerCount", 5).id(2, 5175270032700487261L);
        entityBuilder.property("isMute", 1).id(3, 7896054157443634585L);
        entityBuilder.property("isBlocked", 1).id(4, 7561762081160512322L);
        entityBuilder.entityDone();
    }

    private static void buildEntityProvinceCodeBean(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("ProvinceCodeBean");
        // Entity 4 and the nine property numbers match ProvinceCodeBean_. lastPropertyId repeats
        // areaName's pair.
        entityBuilder.id(4, 3237445523966237046L).lastPropertyId(9, 6142795218951022888L);
        entityBuilder.property("sqlId", 6).id(1, 4765148201868535369L).flags(3);
        entityBuilder.property("code", 9).id(2, 5606398825664376695L);
        entityBuilder.property("id", 9).id(3, 5858987972991028704L);
        entityBuilder.property("name", 9).id(4, 8404983445306014291L);
        entityBuilder.property("parentCode", 9).id(5, 3561340281757333915L);
        // flags(2) goes with the two fields that ProvinceCodeBean_ declares as Integer.class and
        // Boolean.class. The String fields carry no flags.
        entityBuilder.property("type", 5).id(6, 4608451298517281288L).flags(2);
        entityBuilder.property("isSelect", 1).id(7, 8800083539873408920L).flags(2);
        entityBuilder.property("areaCode", 9).id(8, 8271223480356159031L);
        entityBuilder.property("areaName", 9).id(9, 6142795218951022888L);
        entityBuilder.entityDone();
    }

    private static void buildEntityQaAssistant(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("QaAssistant");
        // Entity 5 and the property numbers 1 to 3 match QaAssistant_, where isBlocked is the last
        // Property.
        entityBuilder.id(5, 5009236199957144295L).lastPropertyId(3, 1897729149479065480L);
        entityBuilder.flags(1);
        entityBuilder.property("sqlId", 6).id(1, 7847342090194774131L).flags(1);
        entityBuilder.property("qaAssistantCount", 5).id(2, 8414186777007874086L);
        entityBuilder.property("isBlocked", 1).id(3, 1897729149479065480L);
        entityBuilder.entityDone();
    }

    private static void buildEntityRenleDorBean(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("RenleDorBean");
        // lastPropertyId(14, ...) points at isRename, even though parentId, type and isFilterAll (10 to 12) are
        // listed after it. The last line listed is not necessarily the highest number.
        entityBuilder.id(6, 8473047973144149172L).lastPropertyId(14, 4999341813243984453L);
        entityBuilder.flags(1);
        // The id property of this entity is named sqid, as written, and carries flags(3).
        entityBuilder.property("sqid", 6).id(1, 2504535602470908849L).flags(3);
        entityBuilder.property("id", 9).id(2, 6502803423059660577L);
        entityBuilder.property("name", 9).id(3, 2610531731438216264L);
        entityBuilder.property("creationTime", 9).id(4, 2428116903437347101L);
        entityBuilder.property("lastModificationTime", 9).id(5, 4706510027127505142L);
        entityBuilder.property("identityUserId", 9).id(6, 5117378282397973244L);
        entityBuilder.property("path", 9).id(7, 5384235633723783200L);
        entityBuilder.property("pageSize", 5).id(8, 6152984483341525601L).flags(2);
        entityBuilder.property("size", 5).id(9, 1808333633963750504L).flags(2);
        entityBuilder.property("isCheck", 1).id(13, 5827746244508633409L);
        entityBuilder.property("isRename", 1).id(14, 4999341813243984453L);
        entityBuilder.property("parentId", 9).id(10, 3886436367426474691L);
        entityBuilder.property("type", 5).id(11, 5671634829954957757L);
        entityBuilder.property("isFilterAll", 1).id(12, 3287154600900646022L);
        // 1 and its long match modelBuilder.lastRelationId(1, ...). 7 and its long are RenleDorImageBean's pair
        // from id(7, ...).
        entityBuilder.relation("renleDorImageBeanList", 1, 438033453694826923L, 7, 8308699800352613148L);
        entityBuilder.entityDone();
    }

    private static void buildEntityRenleDorImageBean(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("RenleDorImageBean");
        // lastPropertyId(11, ...) repeats isSelect's pair. This entity's eleven properties are
        // numbered 1 to 11 in call order.
        entityBuilder.id(7, 8308699800352613148L).lastPropertyId(11, 3180620110343272932L);
        entityBuilder.property("sqid", 6).id(1, 1734368113095953845L).flags(3);
        // parentId is a plain string property here. No relation call appears in this entity; the
        // only relation is declared on RenleDorBean.
        entityBuilder.property("parentId", 9).id(2, 6285989290816919322L);
        entityBuilder.property("path", 9).id(3, 245758835108664748L);
        entityBuilder.property("orignal", 9).id(4, 8566936135537602843L);
        entityBuilder.property("filterType", 5).id(5, 4379961513482741578L);
        entityBuilder.property("cropOrignal", 9).id(6, 7835253886697095161L);
        entityBuilder.property("colorFilterOrignal", 9).id(7, 2979696953186362237L);
        entityBuilder.property("blackFilterOrignal", 9).id(8, 1406647979716098123L);
        entityBuilder.property("isScalePoint", 1).id(9, 7839674578235888577L);
        entityBuilder.property("pointsJson", 9).id(10, 8137651961465970356L);
        entityBuilder.property("isSelect", 1).id(11, 3180620110343272932L).flags(2);
        entityBuilder.entityDone();
    }

    private static void buildEntitySearchHistory(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("SearchHistory");
        // SearchHistory is entity 8, with the same id and text layout as the other search-history
        // entities.
        entityBuilder.id(8, 8191982232513604992L).lastPropertyId(2, 5453850699553612590L);
        entityBuilder.property("id", 6).id(1, 7668065500683995949L).flags(3);
        entityBuilder.property("text", 9).id(2, 5453850699553612590L);
        entityBuilder.entityDone();
    }
}
