-- Part of the web-service replacement (stubs/server): see com/syvono/stub/WebService.java.
-- Work area (WorkEndpoints): work types, the daily work entries of the employees, and what the work report and
-- the winners ranking add up: the stage records (stage_records, 20-farmer.sql) of the seed farmers' done stages,
-- each farmer's scheme, the dealers' and employees' hectare targets and the dealer clubs and clusters.
CREATE TABLE work_types (workid INT PRIMARY KEY, work VARCHAR(60));
INSERT INTO work_types VALUES (1, 'Farmer visit'), (2, 'Dealer meeting'), (3, 'Field survey'), (4, 'Office work'), (5, 'other');
CREATE TABLE daily_work (worksubmitid INT AUTO_INCREMENT PRIMARY KEY, empid INT, workid INT, otherwork VARCHAR(120),
	starttime VARCHAR(10), workdate DATE, remark VARCHAR(255), location VARCHAR(60));
INSERT INTO daily_work (empid, workid, otherwork, starttime, workdate, remark, location) VALUES
	(1, 1, NULL, '9:30:0', CURRENT_DATE, 'Met Bhavesh Savaliya', '22.3,70.8'),
	(1, 5, 'Stall at the krishi mela', '11:5:20', CURRENT_DATE, 'Forty farmers came', '22.3,70.8'),
	(1, 4, NULL, '10:0:0', DATEADD('MONTH', -2, CURRENT_DATE), 'Reports', ''),
	(2, 3, NULL, '8:45:0', CURRENT_DATE, 'Survey at Virpur', '21.9,70.7');
-- The done stages of the seed farmers, as the stage screens record them (status 1 completes a stage).
INSERT INTO stage_records (farmid, stage, statusid, empid, remark, created) VALUES
	(3, 'survey', 1, 1, 'Survey done', DATEADD('DAY', -15, CURRENT_DATE)),
	(4, 'survey', 1, 2, 'Survey done', DATEADD('DAY', -30, CURRENT_DATE)),
	(4, 'design', 1, 2, 'Design done', DATEADD('DAY', -20, CURRENT_DATE)),
	(5, 'survey', 1, 2, 'Survey done', DATEADD('DAY', -60, CURRENT_DATE)),
	(5, 'design', 1, 2, 'Design done', DATEADD('DAY', -50, CURRENT_DATE)),
	(5, 'paper', 1, 2, 'Papers done', DATEADD('DAY', -45, CURRENT_DATE)),
	(5, 'ho', 1, 2, 'H/O done', CURRENT_DATE),
	(6, 'survey', 1, 1, 'Survey done', DATEADD('DAY', -50, CURRENT_DATE)),
	(6, 'design', 1, 1, 'Design done', DATEADD('DAY', -45, CURRENT_DATE)),
	(6, 'paper', 1, 1, 'Papers done', DATEADD('DAY', -38, CURRENT_DATE)),
	(6, 'ho', 1, 1, 'H/O done', DATEADD('DAY', -34, CURRENT_DATE)),
	(6, 'tpa', 1, 1, 'TPA done', DATEADD('DAY', -20, CURRENT_DATE)),
	(8, 'survey', 1, 3, 'Survey done', DATEADD('DAY', -25, CURRENT_DATE)),
	(8, 'design', 1, 3, 'Design done', DATEADD('DAY', -18, CURRENT_DATE)),
	(8, 'paper', 1, 3, 'Papers done', DATEADD('DAY', -10, CURRENT_DATE));
-- The subsidy scheme of a farmer's system: DIS, MSIS or SIS; a farmer not listed is DIS.
CREATE TABLE farmer_schemes (farmid INT PRIMARY KEY, scheme VARCHAR(5));
INSERT INTO farmer_schemes VALUES (6, 'MSIS'), (8, 'SIS');
-- Hectare targets per scheme of the H/O ('ho') and TPA ('tpa') stages; an incharge, club or cluster has its dealers'.
CREATE TABLE winner_targets (usertype VARCHAR(10), userid INT, category VARCHAR(4), scheme VARCHAR(5), target DECIMAL(10, 2));
INSERT INTO winner_targets VALUES ('dealer', 1, 'ho', 'DIS', 30), ('dealer', 1, 'ho', 'MSIS', 10), ('dealer', 1, 'tpa', 'DIS', 20),
	('dealer', 1, 'tpa', 'MSIS', 8), ('dealer', 2, 'ho', 'DIS', 20), ('dealer', 2, 'ho', 'MSIS', 5), ('dealer', 2, 'tpa', 'DIS', 12),
	('employee', 1, 'ho', 'DIS', 15), ('employee', 1, 'ho', 'MSIS', 5), ('employee', 1, 'tpa', 'MSIS', 6),
	('employee', 2, 'ho', 'DIS', 15), ('employee', 2, 'tpa', 'DIS', 10), ('employee', 3, 'ho', 'DIS', 20);
CREATE TABLE clubs (clubid INT PRIMARY KEY, name VARCHAR(60));
INSERT INTO clubs VALUES (1, 'Gold Club'), (2, 'Silver Club');
CREATE TABLE clusters (clusterid INT PRIMARY KEY, name VARCHAR(60));
INSERT INTO clusters VALUES (1, 'Rajkot Cluster'), (2, 'Junagadh Cluster');
CREATE TABLE dealer_groups (distributorid INT PRIMARY KEY, clubid INT, clusterid INT);
INSERT INTO dealer_groups VALUES (1, 1, 1), (2, 2, 2);
