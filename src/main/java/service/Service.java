package service;

/** The service a component builds once and hands out. */
public interface Service {
}
