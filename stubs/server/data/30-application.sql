-- Part of the web-service replacement (stubs/server): see com/syvono/stub/WebService.java.
-- Application area (ApplicationEndpoints): the GGRC application of each name under a farmer, keyed by its inward
-- no (farmer_names.id) with the farmer's farmid. Each check holds '0' (red), '1' (at this step, counted and
-- listed by its filter) or '2' (done); work_order_pending and delete_status are '1' when listed.
-- orderfile/tpafile: comma-separated names under /upload/.
CREATE TABLE applications (inward_no INT PRIMARY KEY, farmid INT, duplicate_reg_no VARCHAR(20) DEFAULT '',
	orderfile VARCHAR(120) DEFAULT '', tpafile VARCHAR(120) DEFAULT '', advance_order VARCHAR(10) DEFAULT 'Pending',
	document_check CHAR(1) DEFAULT '0', technical_check CHAR(1) DEFAULT '0', online_submission CHAR(1) DEFAULT '0',
	fresh_submission CHAR(1) DEFAULT '0', duplicate_submission CHAR(1) DEFAULT '0', ggrc_query CHAR(1) DEFAULT '0',
	work_order_receive CHAR(1) DEFAULT '0', work_order_pending CHAR(1) DEFAULT '0', delete_status CHAR(1) DEFAULT '0',
	duplicate_submission_remark VARCHAR(255) DEFAULT '', online_submission_remark VARCHAR(255) DEFAULT '',
	document_ggrc_query VARCHAR(255) DEFAULT '', technical_ggrc_query VARCHAR(255) DEFAULT '');
INSERT INTO applications VALUES
	(1, 5, '', 'workorder1.pdf,workorder2.pdf', '', 'Yes', '1', '1', '1', '0', '2', '0', '1', '0', '0',
		'', 'Submitted on the portal', '', ''),
	(2, 5, 'D-2001', '', '', 'Pending', '1', '0', '0', '0', '1', '1', '0', '1', '1',
		'Same survey number as inward 1', '', '7/12 extract missing', 'Well depth not given'),
	(3, 6, '', 'workorder1.pdf', 'tpa1.pdf', 'No', '2', '2', '2', '2', '2', '2', '2', '0', '0', '', '', '', '');
-- Document ('doc') and technical ('tech') check remarks of an application.
CREATE TABLE application_remarks (id INT AUTO_INCREMENT PRIMARY KEY, inward_no INT, kind VARCHAR(4), point VARCHAR(120),
	remark1 VARCHAR(255) DEFAULT '', remark2 VARCHAR(255) DEFAULT '', remark3 VARCHAR(255) DEFAULT '');
INSERT INTO application_remarks (inward_no, kind, point, remark1, remark2, remark3) VALUES
	(1, 'doc', 'Land record', 'Name differs from the 7/12', 'Corrected copy asked', ''),
	(1, 'doc', 'Bank passbook', 'Photocopy unclear', '', ''),
	(1, 'tech', 'Pump capacity', 'Too small for 6 hectares', '', ''),
	(3, 'doc', 'Land record', 'Verified', '', '');
-- Notifications sent about an application, oldest first.
CREATE TABLE application_notifications (id INT AUTO_INCREMENT PRIMARY KEY, inward_no INT, farmid INT, noti_desc VARCHAR(255));
INSERT INTO application_notifications (inward_no, farmid, noti_desc) VALUES
	(1, 5, 'Documents received for verification'), (1, 5, 'Work order issued'), (3, 6, 'TPA closed');
