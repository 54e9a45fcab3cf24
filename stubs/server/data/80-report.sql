-- Part of the web-service replacement (stubs/server): see com/syvono/stub/WebService.java.
-- Report area (ReportEndpoints): the incharge's remark categories and remarks (its/fragmentreport, ActivityReport,
-- fragmentdailyreport), the yearly targets of the dealers per report category (incharge/Fragment_My_Report), the
-- date a farmer's work order came (woid) and the remarks on a pending report's application (by inward no).
CREATE TABLE remark_categories (id INT AUTO_INCREMENT PRIMARY KEY, category_type VARCHAR(20), category_name VARCHAR(60));
INSERT INTO remark_categories (id, category_type, category_name) VALUES (1, 'Farmer', 'Demo request'),
	(2, 'Farmer', 'Complaint'), (3, 'Baroda Office', 'Document query'), (4, 'Factory', 'Material delay'),
	(5, 'Dealer', 'Stock review'), (6, 'Dealer', 'Payment follow-up'), (7, 'Employee', 'Field visit'),
	(8, 'Employee', 'Training');
ALTER TABLE remark_categories ALTER COLUMN id RESTART WITH 9;
-- uid: the dealer's or employee's id for those types, else NULL.
CREATE TABLE remarks (srno INT AUTO_INCREMENT PRIMARY KEY, incharge_id INT, category_id INT, category_type VARCHAR(20),
	uid INT, communication VARCHAR(20), remark VARCHAR(255), created DATE DEFAULT CURRENT_DATE);
INSERT INTO remarks (incharge_id, category_id, category_type, uid, communication, remark, created) VALUES
	(1, 5, 'Dealer', 1, '5550100011', 'Stock of laterals low', DATEADD('DAY', -2, CURRENT_DATE)),
	(1, 1, 'Farmer', NULL, '', 'Demo plot asked at Ribda', DATEADD('DAY', -1, CURRENT_DATE));
-- fyear: the year the financial year starts (1 April); seeded for the current one.
CREATE TABLE report_targets (distributorid INT, fyear INT, category VARCHAR(12), target INT);
INSERT INTO report_targets SELECT d.distributorid, YEAR(DATEADD('MONTH', -3, CURRENT_DATE)), c.category,
	c.target * d.distributorid FROM distributors d, (VALUES ('inquiry', 20), ('survey', 15), ('ho_inward', 10),
	('ho_close', 8), ('wo', 8), ('tpa_inward', 6), ('tpa_close', 5), ('ms', 5), ('tr_call', 5), ('tr_done', 4)) c(category, target);
ALTER TABLE farmers ADD COLUMN wo_date DATE;
UPDATE farmers SET wo_date = CASE farmid WHEN 5 THEN CURRENT_DATE ELSE DATEADD('DAY', -30, CURRENT_DATE) END
	WHERE woid = '1';
CREATE TABLE pending_remarks (id INT AUTO_INCREMENT PRIMARY KEY, inward_no INT, category VARCHAR(12), type VARCHAR(12),
	remark VARCHAR(255), created DATE DEFAULT CURRENT_DATE);
INSERT INTO pending_remarks (inward_no, category, type, remark) VALUES (1, 'tr_call', 'pending', 'Farmer asked to call after harvest');
