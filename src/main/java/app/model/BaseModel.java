/*
 * Base class of the BI SDK's event models; ReflectFields looks fields up on its subclasses.
 */
package app.model;

public abstract class BaseModel {
}
