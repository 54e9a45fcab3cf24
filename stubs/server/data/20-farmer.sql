-- Part of the web-service replacement (stubs/server): see com/syvono/stub/WebService.java.
-- Farmer area (FarmerEndpoints): stage statuses, stage records, names under a farmer.
-- driphac holds three values "a~b~c" as the inquiry dialog posts them.
ALTER TABLE farmers ALTER COLUMN driphac VARCHAR(60);
-- Statuses offered per stage; status id 1 completes the stage.
CREATE TABLE stage_status (stage VARCHAR(10), statusid INT, status VARCHAR(60));
INSERT INTO stage_status VALUES ('survey', 1, 'Complete'), ('survey', 2, 'Farmer Not Available'), ('survey', 3, 'Visit Again'),
	('design', 1, 'Complete'), ('design', 2, 'Design In Progress'), ('paper', 1, 'Complete'), ('paper', 2, 'Documents Pending'),
	('ho', 1, 'Complete'), ('ho', 2, 'File Under Check'), ('tpa', 1, 'Complete'), ('tpa', 2, 'TPA Visit Fixed');
-- Each stage information submitted for a farmer.
CREATE TABLE stage_records (id INT AUTO_INCREMENT PRIMARY KEY, farmid INT, stage VARCHAR(10), statusid INT, empid INT,
	inward_no VARCHAR(20), fsqcode VARCHAR(40), hactor VARCHAR(10), nextdate DATE, remark VARCHAR(255), location VARCHAR(60),
	created DATE DEFAULT CURRENT_DATE);
-- The names (applications) under a farmer; id is the inward no.
CREATE TABLE farmer_names (id INT AUTO_INCREMENT PRIMARY KEY, farmid INT, fname VARCHAR(60), fhac VARCHAR(10), regno VARCHAR(20));
INSERT INTO farmer_names (id, farmid, fname, fhac, regno) VALUES (1, 5, 'Hasmukh Gajera', '6', 'GG-1001'),
	(2, 5, 'Ramila Gajera', '4', ''), (3, 6, 'Vallabh Dobariya', '12', 'GG-1002');
ALTER TABLE farmer_names ALTER COLUMN id RESTART WITH 4;
