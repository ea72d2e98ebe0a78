-- Example: the project's functions in a local Hive (mvn -B -Phive -DskipTests verify)
ADD JAR ${system:udf.jar};

CREATE TEMPORARY FUNCTION date_fmt AS 'udf.DateFormat';
CREATE TEMPORARY FUNCTION page_pos_sub AS 'udf.PagePosSub';
CREATE TEMPORARY FUNCTION continuous_date AS 'udf.ContinuousDate';
CREATE TEMPORARY FUNCTION play60_filter AS 'udf.Filter';
CREATE TEMPORARY FUNCTION link_city AS 'udf.Link';
CREATE TEMPORARY FUNCTION interval_cmp AS 'udf.IntervalComparator';
CREATE TEMPORARY FUNCTION page_concat AS 'udf.PageConcat';
CREATE TEMPORARY FUNCTION row_num AS 'udf.RowNumber';
CREATE TEMPORARY FUNCTION official_mac AS 'udf.OfficialMac';
CREATE TEMPORARY FUNCTION find_ip_area AS 'udf.FindIpArea';

DROP TABLE IF EXISTS user_dates;
CREATE TABLE user_dates (uid STRING, dt STRING);
INSERT INTO user_dates VALUES ('u1', '20120702'), ('u1', '20120704'), ('u1', '20120703'),
	('u1', '20120711'), ('u2', '20120801'), ('u2', '20120803'), ('u2', 'bad');

-- 日期格式: one argument and three arguments
SELECT uid, dt, date_fmt(dt), date_fmt(dt, 'yyyyMMdd', 'yyyy/MM/dd'),
	page_pos_sub(dt, 'yyyyMMdd', 'MM-dd') FROM user_dates;

-- 最长连续日期天数
SELECT uid, continuous_date(dt) FROM user_dates WHERE dt <> 'bad' GROUP BY uid;

DROP TABLE IF EXISTS plays;
CREATE TABLE plays (uid STRING, tm STRING, play_type STRING);
INSERT INTO plays VALUES ('a', '01', '60play'), ('a', '02', '60play'), ('a', '03', '60play'),
	('a', '04', 'playstart'), ('a', '05', '60play'), ('a', '06', '60play'), ('a', '07', '60play'),
	('b', '01', '60play'), ('b', '02', '60play'), ('b', '03', '60play');

-- 相邻两条都是60play的记录数
SELECT uid, play60_filter(tm, play_type) FROM plays GROUP BY uid;

DROP TABLE IF EXISTS city_pv;
CREATE TABLE city_pv (province STRING, city STRING, pv STRING);
INSERT INTO city_pv VALUES ('gd', '深圳', '12'), ('gd', '广州', '30'), ('bj', '北京', '10'),
	('bj', '朝阳', '7');

-- 城市:数值 合并
SELECT province, link_city(city, pv) FROM city_pv GROUP BY province;

DROP TABLE IF EXISTS visits;
CREATE TABLE visits (uid STRING, tm STRING, page STRING, refer STRING);
INSERT INTO visits VALUES ('001', '2013-09-01 10:10:10', 'home', 'www.baidu.com'),
	('001', '2013-09-01 10:10:11', 'home', 'music.baidu.com'),
	('001', '2013-09-01 10:12:00', 'song', 'www.sogou.com'),
	('001', '2013-09-01 10:40:00', 'artist', 'play.baidu.com'),
	('002', '2013-09-01 11:00:00', 'tag', 'www.ddddd.com'),
	('002', '2013-09-01 11:00:05', 'song', 'www.ddddd.com');

-- 按 key 和时间排序后: 访问序号, 页面路径, 行号
SELECT uid, tm, interval_cmp(uid, tm, 900, refer), page_concat(uid, tm, page, refer), row_num(uid)
FROM (SELECT * FROM visits ORDER BY uid, tm) sorted_visits;

DROP TABLE IF EXISTS accounts;
CREATE TABLE accounts (flag STRING, mac STRING);
INSERT INTO accounts VALUES ('nativeapp', '0f607264fc6318a92b9e13c65db7cd3c'),
	('nativeapp', 'abc'), ('web', '0f607264fc6318a92b9e13c65db7cd3c');

-- 官方账号
SELECT flag, mac, official_mac(flag, mac) FROM accounts;

DROP TABLE IF EXISTS ips;
CREATE TABLE ips (ip STRING, dt STRING);
INSERT INTO ips VALUES ('36.0.5.5', '20130529'), ('223.252.193.0', '20130529'),
	('50.0.0.1', '20130529'), ('abc', '20130529');

-- IP 所在段: whole line and its sixth field
SELECT ip, find_ip_area(ip, dt), find_ip_area(ip, dt, 6) FROM ips;
