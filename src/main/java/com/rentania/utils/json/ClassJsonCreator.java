package com.rentania.utils.json;

/**
 * Creates objects of the given class through its no-argument constructor.
 */
public class ClassJsonCreator<T extends IJsonObject> implements IJsonCreator<T>
{
    private final Class<T> mClass;

    public ClassJsonCreator(Class<T> pClass)
    {
        mClass = pClass;
    }

    @Override
    public T createObject()
    {
        try
        {
            return mClass.getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot create " + mClass.getName(), e);
        }
    }
}
