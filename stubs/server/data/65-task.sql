-- Part of the web-service replacement (stubs/server): see com/syvono/stub/WebService.java.
-- Task area (TaskEndpoints): the smart tasks of the three kinds of user (usertype 'emp' | 'dealer' | 'incharge',
-- as in gcm_ids) and the effort entries made on them. A task is worth target_unit x unit_rate points; each entry's
-- effort counts its leading number as units done. status: 'Approve' (given out), 'Complete' once the units reach
-- the target.
CREATE TABLE tasks (task_id INT AUTO_INCREMENT PRIMARY KEY, usertype VARCHAR(10), userid INT, task_name VARCHAR(120),
	start_date DATE, deadline_date DATE, target_unit DECIMAL(10, 2), unit_rate DECIMAL(10, 2), status VARCHAR(20));
INSERT INTO tasks (task_id, usertype, userid, task_name, start_date, deadline_date, target_unit, unit_rate, status) VALUES
	(1, 'emp', 1, 'Farmer meetings in Gondal', DATEADD('DAY', -10, CURRENT_DATE), DATEADD('DAY', 20, CURRENT_DATE), 20, 5, 'Approve'),
	(2, 'emp', 1, 'Survey forms filled', DATEADD('DAY', -30, CURRENT_DATE), DATEADD('DAY', -5, CURRENT_DATE), 10, 2, 'Complete'),
	(3, 'emp', 2, 'Designs sent', DATEADD('DAY', -5, CURRENT_DATE), DATEADD('DAY', 25, CURRENT_DATE), 8, 10, 'Approve'),
	(4, 'dealer', 1, 'Demo plots set up', DATEADD('DAY', -15, CURRENT_DATE), DATEADD('DAY', 15, CURRENT_DATE), 6, 20, 'Approve'),
	(5, 'incharge', 1, 'Dealer reviews held', DATEADD('DAY', -20, CURRENT_DATE), DATEADD('DAY', 10, CURRENT_DATE), 4, 25, 'Approve');
ALTER TABLE tasks ALTER COLUMN task_id RESTART WITH 6;
CREATE TABLE task_details (id INT AUTO_INCREMENT PRIMARY KEY, task_id INT, task_date DATE DEFAULT CURRENT_DATE,
	status VARCHAR(20), effort VARCHAR(255), conclusion VARCHAR(255));
INSERT INTO task_details (task_id, task_date, status, effort, conclusion) VALUES
	(1, DATEADD('DAY', -8, CURRENT_DATE), 'Pending', '4 meetings', 'Two farmers asked for a survey'),
	(1, DATEADD('DAY', -3, CURRENT_DATE), 'Pending', '3', 'Survey dates fixed'),
	(2, DATEADD('DAY', -20, CURRENT_DATE), 'Pending', '6 forms', 'Sent to the office'),
	(2, DATEADD('DAY', -9, CURRENT_DATE), 'Pending', '4 forms', 'All done'),
	(4, DATEADD('DAY', -6, CURRENT_DATE), 'Pending', '2 plots', 'Ribda and Sultanpur');
