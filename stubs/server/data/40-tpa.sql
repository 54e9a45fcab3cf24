-- Part of the web-service replacement (stubs/server): see com/syvono/stub/WebService.java.
-- TPA area (TpaEndpoints): the TPA/TR state of each application past its work order, one row per inward no
-- (farmer_names.id, whose name, hectares and reg. no the lists show). tpa_clear: NULL until the TR call, then
-- 'pending' or 'done'. dc_file/fac_file are names under /upload/.
CREATE TABLE tpa (inward_no INT PRIMARY KEY, farmid INT, duplicate_reg_no VARCHAR(20) DEFAULT '',
	tpa_status VARCHAR(40), material_status VARCHAR(40), payment_status VARCHAR(40), tpa_date DATE,
	dc_no VARCHAR(20), dc_file VARCHAR(60), fac_file VARCHAR(60), delete_status CHAR(1) DEFAULT '0',
	tpa_clear VARCHAR(10), trcall_date DATE, trcall_remark VARCHAR(255),
	tr_pending_remark VARCHAR(255), tr_pending_date DATE, installation_remark VARCHAR(255), installation_date DATE);
INSERT INTO tpa (inward_no, farmid, duplicate_reg_no, tpa_status, material_status, payment_status, tpa_date, dc_no,
	dc_file, fac_file, tpa_clear, trcall_date, trcall_remark) VALUES
	(1, 5, '', 'TPA Done', 'Material Supplied', '', DATEADD('DAY', -12, CURRENT_DATE), '', NULL, NULL, NULL, NULL, NULL),
	(2, 5, 'D-2001', 'TPA Done', 'Material Supplied', 'Payment Pending', DATEADD('DAY', -20, CURRENT_DATE), 'DC-102',
		'dc2.pdf', 'fac2.pdf', 'pending', DATEADD('DAY', -3, CURRENT_DATE), 'Farmer out of town'),
	(3, 6, '', 'TPA Done', 'Material Supplied', 'Payment Received', DATEADD('DAY', -40, CURRENT_DATE), 'DC-103',
		'dc1.pdf', 'fac1.pdf', 'done', DATEADD('DAY', -30, CURRENT_DATE), 'Cleared');
-- Notifications of the three kinds of user (usertype 'emp' | 'dealer' | 'incharge', as in gcm_ids); emp3 has none.
CREATE TABLE user_notifications (id INT AUTO_INCREMENT PRIMARY KEY, usertype VARCHAR(10), userid INT, noti_date DATE,
	description VARCHAR(255));
INSERT INTO user_notifications (usertype, userid, noti_date, description) VALUES
	('emp', 1, DATEADD('DAY', -10, CURRENT_DATE), 'Meeting at the dealer office on Monday'),
	('emp', 1, DATEADD('DAY', -1, CURRENT_DATE), 'Complete the pending surveys this week'),
	('emp', 1, DATEADD('DAY', -4, CURRENT_DATE), 'TPA visit fixed for Vallabh Dobariya'),
	('dealer', 1, DATEADD('DAY', -6, CURRENT_DATE), 'Send the delivery challans of this month'),
	('dealer', 1, DATEADD('DAY', -1, CURRENT_DATE), 'Stock of laterals arrived'),
	('incharge', 1, DATEADD('DAY', -3, CURRENT_DATE), 'Review of the district targets');
