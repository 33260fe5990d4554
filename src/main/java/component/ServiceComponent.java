/*
 * Builds a Service from one ModuleInput. The Builder holds the input until build hands it to
 * ServiceComponentImpl, whose constructor creates seven module providers from that same input. It
 * then passes all seven to ServiceFactory.create to form the service provider, which getService
 * reads on each call. setInput must come before build, because build passes the stored input and
 * ModuleInput.class to c_2.a before constructing.
 */
package component;

import b7.c_2;

import c7.a_2;

import modules.AppModule_ProvideFactory;
import modules.AuthModule_ProvideFactory;
import modules.CacheModule_ProvideFactory;
import modules.DataModule_ProvideFactory;
import modules.ModuleInput;
import modules.NetworkModule_ProvideFactory;
import modules.RepositoryModule_ProvideFactory;
import modules.StorageModule_ProvideFactory;

import service.Service;
import service.ServiceFactory;

public abstract class ServiceComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public ModuleInput input;


    /**
     * Stores the result of c_2.b(input), not the argument itself, and returns this so build can be
     * chained.
     */
    public Builder setInput(ModuleInput input) {
      this.input = c_2.b(input);
      return this;
    }

    public ServiceProvider build() {
      c_2.a(input, ModuleInput.class);
      return new ServiceComponentImpl(input);
    }

  }

  public static final class ServiceComponentImpl implements ServiceProvider {
    public final ServiceComponentImpl componentImpl = this;

    public a_2 repositoryProvider;

    public a_2 networkProvider;

    public a_2 storageProvider;

    public a_2 cacheProvider;

    public a_2 authProvider;

    public a_2 dataProvider;

    public a_2 appProvider;

    public a_2 serviceProvider;

    public ServiceComponentImpl(ModuleInput module) {
      initModules(module);
    }

    public final void initModules(final ModuleInput module) {
      this.repositoryProvider = RepositoryModule_ProvideFactory.create(module);

      this.networkProvider = NetworkModule_ProvideFactory.create(module);

      this.storageProvider = StorageModule_ProvideFactory.create(module);

      this.cacheProvider = CacheModule_ProvideFactory.create(module);

      this.authProvider = AuthModule_ProvideFactory.create(module);

      this.dataProvider = DataModule_ProvideFactory.create(module);

      // All seven providers must be assigned before the service provider is built below, because
      // ServiceFactory.create receives their current field values.
      this.appProvider = AppModule_ProvideFactory.create(module);

      // The service is created once and then reused.
      this.serviceProvider = b7.a_2.c(ServiceFactory.create(repositoryProvider, networkProvider, storageProvider, cacheProvider, authProvider, dataProvider, appProvider));
    }

    @Override
    public Service getService() {
      // Casts whatever the provider returns to Service, so a non-Service value would fail here
      // with ClassCastException.
      return (Service) serviceProvider.get();
    }
  }
}
