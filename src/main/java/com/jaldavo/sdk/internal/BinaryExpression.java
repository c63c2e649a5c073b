package com.jaldavo.sdk.internal;

public abstract class BinaryExpression extends Expression {
  public final Expression first; // Первый операнд
  public final Expression second; // Второй операнд

  public BinaryExpression(Expression first, Expression second) {
    this.first = first;
    this.second = second;
  }

  public abstract String getOperator(); // Абстрактный метод для получения оператора

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true; // Ссылки на объекты одинаковы
    }

    if (!super.equals(o)) {
      return false; // Суперкласс не эквивалентен
    }

    BinaryExpression that = (BinaryExpression) o;

    if (first != null ? !first.equals(that.first) : that.first != null) {
      return false; // Первые операнды не равны
    }

    return second != null ? second.equals(that.second) : that.second == null;
  }

  @Override
  public final int hashCode() {
    int result = first != null ? first.hashCode() : 0;
    result = 31 * result + (second != null ? second.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return first + " " + getOperator() + " " + second; // Оператор между операндами
  }
}
