-- Tables of the hrpi services; a row with startdate and enddate is valid on the days between them.
create table if not exists haos_adminorg (id bigint primary key, parentorg bigint, name varchar);
create table if not exists hbpm_position (id bigint primary key, adminorg bigint, name varchar);
create table if not exists hrpi_person (id bigint primary key, number varchar, name varchar);
create table if not exists hrpi_employee (id bigint primary key, person bigint, empnumber varchar, userid bigint,
    enable varchar default '1', startdate date, enddate date);
create table if not exists hrpi_empposorgrel (id bigint primary key, employee bigint, adminorg bigint, position bigint,
    isprimary boolean, startdate date, enddate date default '9999-12-31');
create table if not exists hrpi_chargeperson (id bigint primary key, adminorg bigint, person bigint, employee bigint,
    empposorgrel bigint, ismain boolean, startdate date, enddate date default '9999-12-31');
create table if not exists hrpi_empsuprel (id bigint primary key, employee bigint, empposorgrel bigint, superior bigint,
    startdate date, enddate date default '9999-12-31');
create table if not exists hrpi_empmodelconfig (id bigint primary key, entitynumber varchar, name varchar);
create table if not exists hrpi_fieldmeta (id bigint primary key, alias varchar);
create table if not exists hrpi_devparamconfig (id bigint primary key, number varchar, alias varchar);
