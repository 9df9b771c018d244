var service = new kd.hrmp.hrpi.mservice.HRPIServiceImpl();
service.saveBatch(Map.of("entityNumber", "hrpi_person", "data", List.of(Map.of("id", 1L, "number", "P001", "name", "Ann"))));
service.saveBatch(Map.of("entityNumber", "hrpi_employee", "data", List.of(Map.of("id", 10L, "person", 1L, "empnumber", "E001"))));
System.out.println(service.queryCardFields(List.of(1L)));
/exit
