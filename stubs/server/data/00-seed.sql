-- Part of the web-service replacement (stubs/server): see com/syvono/stub/WebService.java.
-- Seed shared by every area: places, sources, companies, users (username / password), farmers.
INSERT INTO districts VALUES (1, 'Rajkot'), (2, 'Junagadh');
INSERT INTO talukas VALUES (1, 1, 'Gondal'), (2, 1, 'Jetpur'), (3, 2, 'Keshod');
INSERT INTO villages VALUES (1, 1, 1, 'Ribda'), (2, 1, 1, 'Sultanpur'), (3, 1, 2, 'Virpur'), (4, 2, 3, 'Ajab');
INSERT INTO sources VALUES (1, 'Newspaper'), (2, 'Farmer meeting'), (3, 'Reference');
INSERT INTO companies VALUES (1, 'Acme Drip'), (2, 'Green Field'), (3, 'Other');
INSERT INTO incharges (inchargeid, username, password, inchargename, mobile, address, headquater, email, districtid, talukaid, villageid)
	VALUES (1, 'incharge1', 'inc123', 'Ramesh Patel', '5550100001', 'Station Road', 'Rajkot', 'ramesh@example.com', 1, 1, 1);
INSERT INTO distributors (distributorid, inchargeid, username, password, distname, mobileno, address, email, districtid, talukaid, villageid)
	VALUES (1, 1, 'dealer1', 'dealer123', 'Krishna Agro', '5550100011', 'Market Yard', 'krishna@example.com', 1, 1, 1),
	(2, 1, 'dealer2', 'dealer234', 'Sardar Irrigation', '5550100012', 'Bus Stand Road', 'sardar@example.com', 2, 3, 4);
INSERT INTO employees (empid, distributorid, inchargeid, username, password, empname, designation, empmobile, address, email, districtid, talukaid, villageid)
	VALUES (1, 1, 1, 'emp1', 'emp123', 'Suresh Vaghela', 'Sales Executive', '5550100021', 'Gondal', 'suresh@example.com', 1, 1, 2),
	(2, 1, 1, 'emp2', 'emp234', 'Mahesh Dave', 'Surveyor', '5550100022', 'Jetpur', 'mahesh@example.com', 1, 2, 3),
	(3, 2, 1, 'emp3', 'emp345', 'Nilesh Joshi', 'Sales Executive', '5550100023', 'Keshod', 'nilesh@example.com', 2, 3, 4);
ALTER TABLE incharges ALTER COLUMN inchargeid RESTART WITH 2;
ALTER TABLE distributors ALTER COLUMN distributorid RESTART WITH 3;
ALTER TABLE employees ALTER COLUMN empid RESTART WITH 4;
-- Farmers at different stages; a nextdate in the past is late.
INSERT INTO farmers (farmid, empid, distributorid, inchargeid, inqid, contactname, mobile, phone, email, bdate, totalhac, driphac,
	company, expectedhac, expecteddate, sourceid, districtid, talukaid, villageid, surveyid, designid, paperid, headid, tpaid, woid, nextdate)
	VALUES (1, 1, 1, 1, '1', 'Bhavesh Savaliya', '5550200001', '', 'bhavesh@example.com', '1980-5-12', '4', '0', 'Other', '3', '2026-9-1', 1, 1, 1, 1, '0', '0', '0', '0', '0', '0', DATEADD('DAY', 5, CURRENT_DATE)),
	(2, 1, 1, 1, '2', 'Jignesh Ranpariya', '5550200002', '', '', '1975-1-3', '6', '1', 'Acme Drip', '5', '2026-8-15', 2, 1, 1, 2, '0', '0', '0', '0', '0', '0', DATEADD('DAY', -3, CURRENT_DATE)),
	(3, 1, 1, 1, '3', 'Kanji Bhalala', '5550200003', '5550200033', '', '1968-7-20', '8', '2', 'Green Field', '8', '2026-7-30', 3, 1, 2, 3, '1', '0', '0', '0', '0', '0', DATEADD('DAY', 2, CURRENT_DATE)),
	(4, 2, 1, 1, '4', 'Dinesh Kotadiya', '5550200004', '', '', '1990-11-2', '3', '0', 'Other', '3', '2026-6-30', 1, 1, 2, 3, '1', '1', '0', '0', '0', '0', DATEADD('DAY', -10, CURRENT_DATE)),
	(5, 2, 1, 1, '5', 'Hasmukh Gajera', '5550200005', '', '', '1972-2-14', '10', '4', 'Acme Drip', '6', '2026-6-1', 2, 1, 1, 1, '1', '1', '1', '1', '0', '1', DATEADD('DAY', 7, CURRENT_DATE)),
	(6, 1, 1, 1, '6', 'Vallabh Dobariya', '5550200006', '', '', '1965-9-9', '12', '12', 'Acme Drip', '12', '2026-5-1', 3, 1, 1, 2, '1', '1', '1', '1', '1', '1', NULL),
	(7, 3, 2, 1, '7', 'Arjan Chavda', '5550200007', '', '', '1983-4-4', '5', '0', 'Other', '4', '2026-9-20', 1, 2, 3, 4, '0', '0', '0', '0', '0', '0', DATEADD('DAY', -1, CURRENT_DATE)),
	(8, 3, 2, 1, '8', 'Mansukh Vekariya', '5550200008', '', '', '1979-8-18', '7', '3', 'Green Field', '7', '2026-7-7', 2, 2, 3, 4, '1', '1', '1', '0', '0', '0', DATEADD('DAY', 4, CURRENT_DATE));
ALTER TABLE farmers ALTER COLUMN farmid RESTART WITH 9;
