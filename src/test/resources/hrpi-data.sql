insert into hrpi_person values (102, 'P102', 'Cid');
insert into hrpi_employee values (202, 102, 'E202', null, '1', '2023-01-01', null);
insert into hrpi_empposorgrel values (302, 202, 3, null, true, '2020-01-01', default),
    (303, 202, 2, null, false, '2020-01-01', default);
insert into hrpi_empmodelconfig values (1, 'hrpi_a', 'A'), (2, 'hrpi_b', 'B');
insert into hrpi_fieldmeta values (1, 'x'), (2, 'y'), (3, 'z');
insert into hrpi_devparamconfig values (1, 'chgrecordfieldblacklist', 'y'), (2, 'chgrecordfieldblacklist', 'x'),
    (3, 'other', 'z');
