// Stands in for the platform's DynamicObject.
package kd.bos.dataentity.entity;

public class DynamicObject {
}
