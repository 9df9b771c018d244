insert into haos_adminorg values (1, null, 'Group'), (2, 1, 'Sales'), (3, 2, 'East');
insert into hrpi_person values (100, 'P100', 'Ann'), (101, 'P101', 'Bob'), (102, 'P102', 'Cid');
insert into hrpi_employee values (200, 100, 'E200', 900, '1', '2020-01-01', null),
    (201, 101, 'E201', 901, '0', '2021-01-01', null), (202, 102, 'E202', null, '1', '2023-01-01', null);
insert into hrpi_empposorgrel values (300, 200, 1, null, true, '2020-01-01', default),
    (301, 201, 2, 20, true, '2020-01-01', default), (302, 202, 3, null, true, '2020-01-01', default),
    (303, 202, 2, null, false, '2020-01-01', default);
insert into hrpi_chargeperson values (400, 1, 100, 200, 300, true, '2020-01-01', default),
    (401, 2, 101, 201, 301, true, '2020-01-01', default), (402, 2, 100, 200, 300, false, '2000-01-01', '2010-12-31'),
    (403, 3, 102, 202, 302, true, '2020-01-01', default);
insert into hrpi_empsuprel values (500, 202, 302, 201, '2020-01-01', default), (501, 202, 302, 200, '2000-01-01', '2010-12-31');
insert into hrpi_empmodelconfig values (1, 'hrpi_a', 'A'), (2, 'hrpi_b', 'B');
insert into hrpi_fieldmeta values (1, 'x'), (2, 'y'), (3, 'z');
insert into hrpi_devparamconfig values (1, 'chgrecordfieldblacklist', 'y'), (2, 'chgrecordfieldblacklist', 'x'),
    (3, 'other', 'z');
