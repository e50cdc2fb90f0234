package com.sollanix.application.bean;

import kg.c_2;
import kg.g_2;

/**
 * Registers every entity together with the model that describes them. The builder and model lists
 * must name the same twelve entities.
 */
public class MyObjectBox {

    /**
     * Each __INSTANCE brings its entity class, cursor factory and id getter. An entity left out
     * here would still appear in the model bytes but have no meta class passed in.
     */
    public static c_2 builder() {
        c_2 builder = new c_2(getModel());
        builder.f(BRINETORBean_.__INSTANCE);
        builder.f(BRINETORSearchHistory_.__INSTANCE);
        builder.f(CollegeSearchHistory_.__INSTANCE);
        builder.f(DocSearchHistory_.__INSTANCE);
        builder.f(EventAssistant_.__INSTANCE);
        builder.f(LastManagerMessageDto_.__INSTANCE);
        builder.f(Manager_.__INSTANCE);
        builder.f(ProvinceCodeBean_.__INSTANCE);
        builder.f(QaAssistant_.__INSTANCE);
        builder.f(RenleDorBean_.__INSTANCE);
        builder.f(RenleDorImageBean_.__INSTANCE);
        builder.f(SearchHistory_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        g_2 modelBuilder = new g_2();
        // This pair repeats CollegeSearchHistory's e(12, ...), which is the highest entity number
        // present.
        modelBuilder.d(12, 4412227538509587492L);
        modelBuilder.e(0, 0L);
        // This pair repeats the relation in buildEntityRenleDorBean, the only relation in the
        // model.
        modelBuilder.f(1, 438033453694826923L);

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
        return modelBuilder.a();
    }

    /**
     * Every entity follows the same pattern. c(name) opens it and e(n, ...) gives its entity
     * number. f(k, ...) repeats the number and long of its highest-numbered property. Each g(name,
     * type) is followed by d(number, long), and c() closes the entity.
     */
    private static void buildEntityBRINETORBean(g_2 modelBuilder) {
        g_2.a entityBuilder = modelBuilder.c("BRINETORBean");
        // f(25, ...) echoes isMarked's d(25, ...) below.
        entityBuilder.e(11, 6957864377265239134L).f(25, 2779528593638701659L);
        // Type codes line up with the Java types in the meta classes: 6 for the long id, 9 for
        // String, 5 for int, 1 for boolean.
        entityBuilder.g("id", 6).d(1, 8814726695826875470L).c(3);
        entityBuilder.g("type", 9).d(2, 1472911159282857898L);
        entityBuilder.g("value", 9).d(3, 5199688575249860158L);
        entityBuilder.g("text", 9).d(4, 1001573795646343322L);
        entityBuilder.g("description", 9).d(5, 5629301141203415876L);
        entityBuilder.g("content", 9).d(6, 3090955580394504823L);
        entityBuilder.g("content_En", 9).d(7, 162387672339862901L);
        entityBuilder.g("adverseEvent", 9).d(8, 9074882774701919775L);
        entityBuilder.g("adverseEvent_En", 9).d(9, 5623315502840697504L);
        entityBuilder.g("define", 9).d(10, 5655721042009936911L);
        entityBuilder.g("define_En", 9).d(11, 45410165599889713L);
        entityBuilder.g("comment", 9).d(12, 3111540812338028363L);
        entityBuilder.g("comment_En", 9).d(13, 6660709072322910684L);
        entityBuilder.g("level1", 9).d(14, 5354580432908631447L);
        entityBuilder.g("level1_En", 9).d(15, 7848641997010568187L);
        entityBuilder.g("level2", 9).d(16, 2863356120499160071L);
        entityBuilder.g("level2_En", 9).d(17, 3038845444873070269L);
        entityBuilder.g("level3", 9).d(18, 6518411750705626068L);
        entityBuilder.g("level3_En", 9).d(19, 8195051475353281031L);
        entityBuilder.g("level4", 9).d(20, 3696581932017158331L);
        entityBuilder.g("level4_En", 9).d(21, 5558141017148270070L);
        entityBuilder.g("level5", 9).d(22, 3817917692310463596L);
        entityBuilder.g("level5_En", 9).d(23, 2048472127961185022L);
        entityBuilder.g("medDRACode", 9).d(24, 8052901619123223299L);
        entityBuilder.g("isMarked", 1).d(25, 2779528593638701659L).c(2);
        entityBuilder.c();
    }

    private static void buildEntityBRINETORSearchHistory(g_2 modelBuilder) {
        g_2.a entityBuilder = modelBuilder.c("BRINETORSearchHistory");
        entityBuilder.e(10, 8494464526326569367L).f(2, 8508018038242228436L);
        entityBuilder.g("id", 6).d(1, 9154636774839953351L).c(3);
        entityBuilder.g("text", 9).d(2, 8508018038242228436L);
        entityBuilder.c();
    }

    private static void buildEntityCollegeSearchHistory(g_2 modelBuilder) {
        g_2.a entityBuilder = modelBuilder.c("CollegeSearchHistory");
        entityBuilder.e(12, 4412227538509587492L).f(2, 7205418357418711658L);
        entityBuilder.g("id", 6).d(1, 2812708190238386917L).c(3);
        entityBuilder.g("text", 9).d(2, 7205418357418711658L);
        entityBuilder.c();
    }

    private static void buildEntityDocSearchHistory(g_2 modelBuilder) {
        g_2.a entityBuilder = modelBuilder.c("DocSearchHistory");
        entityBuilder.e(9, 4465410138320131934L).f(2, 4688584997070258725L);
        entityBuilder.g("id", 6).d(1, 7756132751197353559L).c(3);
        entityBuilder.g("text", 9).d(2, 4688584997070258725L);
        entityBuilder.c();
    }

    private static void buildEntityEventAssistant(g_2 modelBuilder) {
        g_2.a entityBuilder = modelBuilder.c("EventAssistant");
        entityBuilder.e(1, 1700009749145627773L).f(3, 7559494706354445166L);
        // d(1) appears on EventAssistant, LastManagerMessageDto, Manager, QaAssistant and
        // RenleDorBean. All of them except RenleDorBean mark their id with c(1) instead of c(3).
        entityBuilder.d(1);
        entityBuilder.g("sqlId", 6).d(1, 4689222863784330261L).c(1);
        entityBuilder.g("eventAssistantCount", 5).d(2, 6291501513178051994L);
        entityBuilder.g("isBlocked", 1).d(3, 7559494706354445166L);
        entityBuilder.c();
    }

    private static void buildEntityLastManagerMessageDto(g_2 modelBuilder) {
        g_2.a entityBuilder = modelBuilder.c("LastManagerMessageDto");
        entityBuilder.e(2, 3657378956544194379L).f(10, 3473374664342301304L);
        entityBuilder.d(1);
        entityBuilder.g("sqlId", 6).d(1, 2694489398313188880L).c(1);
        entityBuilder.g("creationTime", 9).d(2, 2036664265859291961L);
        entityBuilder.g("id", 9).d(3, 9177333020578064621L);
        entityBuilder.g("isRead", 1).d(4, 5767991945854475672L);
        entityBuilder.g("content", 9).d(5, 233964048044911914L);
        entityBuilder.g("messageContent", 9).d(6, 42065889138936542L);
        entityBuilder.g("messageTitle", 9).d(7, 4829809734790542650L);
        entityBuilder.g("receiverId", 9).d(8, 7081856303319065971L);
        entityBuilder.g("sourceData", 13).d(9, 1833075047306064680L);
        entityBuilder.g("systemMessageId", 9).d(10, 3473374664342301304L);
        entityBuilder.c();
    }

    private static void buildEntityManager(g_2 modelBuilder) {
        g_2.a entityBuilder = modelBuilder.c("Manager");
        // 3 must equal Manager_.__ENTITY_ID, and the numbers 1 to 4 must match the property
        // numbers given there.
        entityBuilder.e(3, 551992673369411778L).f(4, 7561762081160512322L);
        entityBuilder.d(1);
        entityBuilder.g("sqlId", 6).d(1, 923612212388770003L).c(1);
        entityBuilder.g("managerCount", 5).d(2, 5175270032700487261L);
        entityBuilder.g("isMute", 1).d(3, 7896054157443634585L);
        entityBuilder.g("isBlocked", 1).d(4, 7561762081160512322L);
        entityBuilder.c();
    }

    private static void buildEntityProvinceCodeBean(g_2 modelBuilder) {
        g_2.a entityBuilder = modelBuilder.c("ProvinceCodeBean");
        // 4 matches ProvinceCodeBean_.__ENTITY_ID. Properties 1 to 9 follow the order of its
        // __ALL_PROPERTIES.
        entityBuilder.e(4, 3237445523966237046L).f(9, 6142795218951022888L);
        entityBuilder.g("sqlId", 6).d(1, 4765148201868535369L).c(3);
        entityBuilder.g("code", 9).d(2, 5606398825664376695L);
        entityBuilder.g("id", 9).d(3, 5858987972991028704L);
        entityBuilder.g("name", 9).d(4, 8404983445306014291L);
        entityBuilder.g("parentCode", 9).d(5, 3561340281757333915L);
        entityBuilder.g("type", 5).d(6, 4608451298517281288L).c(2);
        entityBuilder.g("isSelect", 1).d(7, 8800083539873408920L).c(2);
        entityBuilder.g("areaCode", 9).d(8, 8271223480356159031L);
        entityBuilder.g("areaName", 9).d(9, 6142795218951022888L);
        entityBuilder.c();
    }

    private static void buildEntityQaAssistant(g_2 modelBuilder) {
        g_2.a entityBuilder = modelBuilder.c("QaAssistant");
        // 5 matches QaAssistant_.__ENTITY_ID.
        entityBuilder.e(5, 5009236199957144295L).f(3, 1897729149479065480L);
        entityBuilder.d(1);
        entityBuilder.g("sqlId", 6).d(1, 7847342090194774131L).c(1);
        entityBuilder.g("qaAssistantCount", 5).d(2, 8414186777007874086L);
        entityBuilder.g("isBlocked", 1).d(3, 1897729149479065480L);
        entityBuilder.c();
    }

    private static void buildEntityRenleDorBean(g_2 modelBuilder) {
        g_2.a entityBuilder = modelBuilder.c("RenleDorBean");
        // f(14, ...) points at isRename, even though parentId, type and isFilterAll (10 to 12) are
        // listed after it. The last line listed is not necessarily the highest number.
        entityBuilder.e(6, 8473047973144149172L).f(14, 4999341813243984453L);
        entityBuilder.d(1);
        entityBuilder.g("sqid", 6).d(1, 2504535602470908849L).c(3);
        entityBuilder.g("id", 9).d(2, 6502803423059660577L);
        entityBuilder.g("name", 9).d(3, 2610531731438216264L);
        entityBuilder.g("creationTime", 9).d(4, 2428116903437347101L);
        entityBuilder.g("lastModificationTime", 9).d(5, 4706510027127505142L);
        entityBuilder.g("identityUserId", 9).d(6, 5117378282397973244L);
        entityBuilder.g("path", 9).d(7, 5384235633723783200L);
        entityBuilder.g("pageSize", 5).d(8, 6152984483341525601L).c(2);
        entityBuilder.g("size", 5).d(9, 1808333633963750504L).c(2);
        // The number, not the position, identifies the property, so 13 and 14 may appear before 10
        // to 12.
        entityBuilder.g("isCheck", 1).d(13, 5827746244508633409L);
        entityBuilder.g("isRename", 1).d(14, 4999341813243984453L);
        entityBuilder.g("parentId", 9).d(10, 3886436367426474691L);
        entityBuilder.g("type", 5).d(11, 5671634829954957757L);
        entityBuilder.g("isFilterAll", 1).d(12, 3287154600900646022L);
        // 1 and its long match modelBuilder.f(1, ...). 7 and its long are RenleDorImageBean's pair
        // from e(7, ...).
        entityBuilder.j("renleDorImageBeanList", 1, 438033453694826923L, 7, 8308699800352613148L);
        entityBuilder.c();
    }

    private static void buildEntityRenleDorImageBean(g_2 modelBuilder) {
        g_2.a entityBuilder = modelBuilder.c("RenleDorImageBean");
        entityBuilder.e(7, 8308699800352613148L).f(11, 3180620110343272932L);
        entityBuilder.g("sqid", 6).d(1, 1734368113095953845L).c(3);
        entityBuilder.g("parentId", 9).d(2, 6285989290816919322L);
        entityBuilder.g("path", 9).d(3, 245758835108664748L);
        entityBuilder.g("orignal", 9).d(4, 8566936135537602843L);
        entityBuilder.g("filterType", 5).d(5, 4379961513482741578L);
        entityBuilder.g("cropOrignal", 9).d(6, 7835253886697095161L);
        entityBuilder.g("colorFilterOrignal", 9).d(7, 2979696953186362237L);
        entityBuilder.g("blackFilterOrignal", 9).d(8, 1406647979716098123L);
        entityBuilder.g("isScalePoint", 1).d(9, 7839674578235888577L);
        entityBuilder.g("pointsJson", 9).d(10, 8137651961465970356L);
        entityBuilder.g("isSelect", 1).d(11, 3180620110343272932L).c(2);
        entityBuilder.c();
    }

    private static void buildEntitySearchHistory(g_2 modelBuilder) {
        g_2.a entityBuilder = modelBuilder.c("SearchHistory");
        entityBuilder.e(8, 8191982232513604992L).f(2, 5453850699553612590L);
        entityBuilder.g("id", 6).d(1, 7668065500683995949L).c(3);
        entityBuilder.g("text", 9).d(2, 5453850699553612590L);
        entityBuilder.c();
    }
}
