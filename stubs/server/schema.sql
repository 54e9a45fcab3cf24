-- Part of the web-service replacement (stubs/server): see com/syvono/stub/WebService.java.
-- Core tables of the web-service replacement. Areas add their own tables in data/<area>.sql.
-- Stage flags of a farmer: '1' done, '0' not yet.
CREATE TABLE districts (districtid INT PRIMARY KEY, district VARCHAR(60));
CREATE TABLE talukas (talukaid INT PRIMARY KEY, districtid INT, taluka VARCHAR(60));
CREATE TABLE villages (villageid INT PRIMARY KEY, districtid INT, talukaid INT, village VARCHAR(60));
CREATE TABLE sources (sourceid INT PRIMARY KEY, source VARCHAR(60));
CREATE TABLE companies (companyid INT PRIMARY KEY, company_name VARCHAR(60));
CREATE TABLE incharges (inchargeid INT AUTO_INCREMENT PRIMARY KEY, username VARCHAR(40) UNIQUE, password VARCHAR(40),
	inchargename VARCHAR(60), mobile VARCHAR(20), address VARCHAR(120), headquater VARCHAR(60), email VARCHAR(60),
	districtid INT, talukaid INT, villageid INT);
CREATE TABLE distributors (distributorid INT AUTO_INCREMENT PRIMARY KEY, inchargeid INT, username VARCHAR(40) UNIQUE,
	password VARCHAR(40), distname VARCHAR(60), mobileno VARCHAR(20), address VARCHAR(120), email VARCHAR(60),
	districtid INT, talukaid INT, villageid INT);
CREATE TABLE employees (empid INT AUTO_INCREMENT PRIMARY KEY, distributorid INT, inchargeid INT, username VARCHAR(40) UNIQUE,
	password VARCHAR(40), empname VARCHAR(60), designation VARCHAR(60), empmobile VARCHAR(20), address VARCHAR(120),
	email VARCHAR(60), districtid INT, talukaid INT, villageid INT);
CREATE TABLE farmers (farmid INT AUTO_INCREMENT PRIMARY KEY, empid INT, distributorid INT, inchargeid INT, inqid VARCHAR(20),
	contactname VARCHAR(60), mobile VARCHAR(20), phone VARCHAR(20), email VARCHAR(60), bdate VARCHAR(20),
	totalhac VARCHAR(10), driphac VARCHAR(10), company VARCHAR(60), expectedhac VARCHAR(10), expecteddate VARCHAR(20),
	sourceid INT, districtid INT, talukaid INT, villageid INT,
	surveyid CHAR(1) DEFAULT '0', designid CHAR(1) DEFAULT '0', paperid CHAR(1) DEFAULT '0', headid CHAR(1) DEFAULT '0',
	tpaid CHAR(1) DEFAULT '0', woid CHAR(1) DEFAULT '0', nextdate DATE, created DATE DEFAULT CURRENT_DATE);
CREATE TABLE gcm_ids (usertype VARCHAR(10), userid VARCHAR(20), gcm_regid VARCHAR(255), PRIMARY KEY (usertype, userid));
