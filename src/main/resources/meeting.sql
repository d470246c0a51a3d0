-- Schema and seed data of the meeting module, run by DataConn on a database without KEY_TABLE.
-- SQL Server text columns are varchar(8000) here. Keys come from KEY_TABLE via KeyGenerator.

CREATE TABLE KEY_TABLE (TABLE_NAME varchar(50) NOT NULL PRIMARY KEY, NEXT_KEY int NOT NULL);

-- employees; PFLJ = skin path prefix
CREATE TABLE XT_YGB (YGID int NOT NULL PRIMARY KEY, YGXM varchar(50), YGZH varchar(50) UNIQUE, PFLJ varchar(100));
-- columns (bars) of the office system, SJLM = parent column
CREATE TABLE XT_LMB (LMID int NOT NULL PRIMARY KEY, LMMC varchar(100), SJLM int);
-- column managers
CREATE TABLE XT_LMGLY (LMID int NOT NULL, YGID int NOT NULL, PRIMARY KEY (LMID, YGID));
-- modules of a column
CREATE TABLE XT_MKB (MKID int NOT NULL PRIMARY KEY, MKMC varchar(100), SXLM int, SXSX int);
-- employees' schedules (com.ijipin.oa.schedule.Task)
CREATE TABLE OA_RCAP (RCID int NOT NULL PRIMARY KEY, RCBT varchar(200), RCNR varchar(8000), YGID int,
    RCLX int, RCZT int, KSSJ datetime, JSSJ datetime);

-- meeting rooms; GLRY = comma list of employee ids
CREATE TABLE OA_HYSXXB (HYSID int NOT NULL PRIMARY KEY, HYSMC varchar(100), FZR varchar(50), LXDH varchar(50),
    HYSDD varchar(100), KRNRS varchar(20), SBQK varchar(8000), SYSM varchar(8000), BZ varchar(8000), GLRY varchar(1000));
-- meeting categories
CREATE TABLE OA_HYLBB (LBID int NOT NULL PRIMARY KEY, LBMC varchar(100), BZ varchar(500));
-- meetings; HYDD = room id, CYRXM = comma list of participant ids, CYRXM_1 = their names, HYSX 1 = internal
CREATE TABLE OA_HY_JBB (HYID int NOT NULL PRIMARY KEY, LBID int, HYMC varchar(100), HYBT varchar(200),
    ZBDW varchar(100), HYQSSJ datetime, HYJSSJ datetime, FYYS varchar(50), HYNR varchar(8000), CYRXM varchar(8000),
    CYRXM_1 varchar(8000), HYDD varchar(100), DJR int, DJSJ datetime, ZJR varchar(50), CYLD varchar(200),
    BZ varchar(8000), HYSX int, HYBJ int, LDSJ datetime, LDDW varchar(100), LDR varchar(100), LXDH varchar(100),
    LDYJ varchar(8000));
CREATE TABLE OA_HY_JBFJB (FJID int NOT NULL PRIMARY KEY, HYID int, FJBT varchar(200), FJMC varchar(200));
CREATE TABLE OA_HY_JBMX (MXID int NOT NULL PRIMARY KEY, HYID int, CTDRW varchar(500), LDYJ varchar(1000));
-- notices; TZFW = comma list of recipient ids
CREATE TABLE OA_HY_TZB (TZID int NOT NULL PRIMARY KEY, HYID int, TZBT varchar(200), TZNR varchar(8000),
    TZFW varchar(8000), TZRXM varchar(50), TZSJ datetime);
-- replies to notices; SFCX 1 = attends
CREATE TABLE OA_HY_TZHFB (TZHFID int NOT NULL PRIMARY KEY, TZID int, YGID int, SFCX int, HFSM varchar(1000),
    HFSJ datetime DEFAULT CURRENT_TIMESTAMP);
-- minutes and their attachments (FJMC = path below the web root)
CREATE TABLE OA_HY_JYB (JYID int NOT NULL PRIMARY KEY, HYID int, JYZT varchar(200), JYNR varchar(8000), JYGD int,
    JYFF int, JSRXM varchar(1000));
CREATE TABLE OA_HY_JYFJB (FJID int NOT NULL PRIMARY KEY, JYID int, FJBT varchar(200), FJMC varchar(200), FJSize int);

-- workflow nodes: JDMB = flow, JDSX = order in the flow, JDBLR = handler ids
CREATE TABLE LC_SJJD (JDID int NOT NULL PRIMARY KEY, JDMB int, JDSX int, JDLXMC varchar(50), JDBLQX int,
    JDBLSM varchar(1000), JDHQ int, JDBLR varchar(1000));
-- workflow steps of an item (BLXXID in table XXBM, business type SWLB); see com.ijipin.flow.Transact
CREATE TABLE LC_BL (BLID int NOT NULL PRIMARY KEY, BLXXID int, SWLB varchar(20), XXBM varchar(50), BLZT int,
    BLLX varchar(50), BLGRZT int, BLJDID int, BLLCID int, BLRYID varchar(1000), BLRYXM varchar(1000), BLQX int,
    BLKS datetime, BLJS datetime, BLSM varchar(1000), BLYJ varchar(1000));

INSERT INTO XT_YGB VALUES (1, '张三', 'zhangsan', '../skin/'), (2, '李四', 'lisi', '../skin/'), (3, '王五', 'wangwu', '../skin/');
INSERT INTO XT_LMB VALUES (1, '办公自动化', 0), (2, '会议管理', 1);
INSERT INTO XT_LMGLY VALUES (2, 1);
INSERT INTO XT_MKB VALUES (1, '会议室', 2, 1), (2, '会议类别', 2, 2), (3, '会议通知', 2, 3), (4, '会议纪要', 2, 4);
INSERT INTO OA_HYSXXB VALUES (1, '第一会议室', '张三', '1234567', '三楼东', '30', '投影仪', '提前一天预约', '', '0');
INSERT INTO OA_HYLBB VALUES (1, '办公会议', '每周一次');
INSERT INTO OA_HY_JBB VALUES
 (1, 1, '周例会', '本周工作安排', '办公室', '2026-12-28 09:00:00', '2026-12-28 11:00:00', '0', '汇报本周工作',
  '1,2', '张三,李四', '1', 1, '2026-12-20 10:00:00', '张三', '张三', '', 1, 0,
  '2026-12-20 10:00:00', '办公室', '张三', '1234567', ''),
 (2, 1, '年终总结会', '年终总结', '办公室', '2026-12-30 14:00:00', '2026-12-30 16:00:00', '0', '总结全年工作',
  '1,2,3', '张三,李四,王五', '1', 1, '2026-12-21 10:00:00', '张三', '张三', '', 1, 0,
  '2026-12-21 10:00:00', '办公室', '张三', '1234567', '');
INSERT INTO OA_HY_JBFJB VALUES (1, 2, '议程', 'oa/upload/meeting/agenda.doc');
INSERT INTO OA_HY_JBMX VALUES (1, 2, '各部门准备总结', '');
INSERT INTO OA_HY_TZB VALUES (1, 1, '周例会通知', '请准时参加', '1,2', '张三', '2026-12-21 09:00:00');
INSERT INTO OA_HY_JYB VALUES (1, 1, '周例会纪要', '会议决定', 0, 0, '');
INSERT INTO OA_HY_JYFJB VALUES (1, 1, '纪要附件', 'oa/upload/meeting/u1s0.doc', 10);
INSERT INTO LC_SJJD VALUES (1, 1, 1, '拟稿', 1, '起草会议', 0, '1'), (2, 1, 2, '审核', 3, '审核会议安排', 0, '2'),
 (3, 1, 3, '审批', 2, '批准会议', 0, '3');
-- meeting 1: drafted and checked; meeting 2: drafted, check in progress
INSERT INTO LC_BL VALUES
 (1, 1, '55', 'OA_HY_JBB', 2, '拟稿', 5, 1, 1, '1', '张三', 1, '2026-12-19 09:00:00', '2026-12-19 10:00:00', '起草会议', '已起草'),
 (2, 1, '55', 'OA_HY_JBB', 2, '审核', 5, 2, 1, '2', '李四', 3, '2026-12-19 10:00:00', '2026-12-20 09:00:00', '审核会议安排', '同意'),
 (3, 2, '55', 'OA_HY_JBB', 2, '拟稿', 5, 1, 1, '1', '张三', 1, '2026-12-21 09:00:00', '2026-12-21 10:00:00', '起草会议', '已起草'),
 (4, 2, '55', 'OA_HY_JBB', 1, '审核', 0, 2, 1, '2', '李四', 3, '2026-12-21 10:00:00', NULL, '审核会议安排', NULL);
INSERT INTO KEY_TABLE VALUES ('OA_HYSXXB', 2), ('OA_HYLBB', 2), ('OA_HY_TZB', 2), ('OA_HY_TZHFB', 1), ('OA_HY_JYB', 2),
 ('OA_HY_JYFJB', 2), ('OA_RCAP', 1), ('LC_BL', 5);
