/*
 * Single-method contract for obtaining the Service; ServiceComponentImpl implements it.
 */
package component;

import service.Service;

public interface ServiceProvider {
  Service getService();
}
